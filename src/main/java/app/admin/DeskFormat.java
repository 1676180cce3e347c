/*
 * Converts between a Trader and the desk description shown in the desk combo. format looks the
 * description up by desk id in the panel's desk list. parseObject goes the other way and builds a
 * new Trader holding the id of the desk whose description equals the typed text.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.user.Trader;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Iterator;

final class DeskFormat extends Format {
    private static final long serialVersionUID = 1L;
    private TraderSearchPanel2 panel;
    DeskFormat(TraderSearchPanel2 panel) {
        this.panel = panel;
    }
    @Override
    public final StringBuffer format(Object object, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        // Null adds nothing to the buffer, and so does a trader whose desk id matches no desk,
        // because description stays empty.
        String description = "";
        if (object != null) {
            Trader trader = (Trader)object;
            Iterator deskIterator  = panel.desks.iterator();
            while( deskIterator.hasNext() ) {
                Desk desk = (Desk)deskIterator.next();
                if ( desk.getDeskId() == trader.getDeskID() ) {
                    description = desk.getDeskDesc();
                    break;
                }
            }
            stringBuffer.append(description);
        }
        return stringBuffer;
    }

    @Override
    public final Object parseObject(String source, ParsePosition pp) {
        // When no description matches exactly, the trader keeps the desk id that new Trader()
        // gives it; the text is also stored as its location, and the whole input counts as parsed.
        Trader trader = new Trader();
        for ( Object deskObject : panel.desks ) {
            final Desk desk = (Desk) deskObject;
            if ( desk.getDeskDesc().equals(source) ) {
                trader.setDeskID(desk.getDeskId());
                break;
            }
        }
        trader.setLocation(source);
        pp.setIndex(source.length());
        return trader;
    }
}
