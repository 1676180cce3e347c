/*
 * Builds a text drag of the provider's contracts by joining each contract's database form with
 * newlines, and offers it only as a copy. The provider is asked at drag time, so the text matches
 * its contracts at that moment.
 */
package app.admin;

import com.syvaren.dictionary.util.GLContract;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drags the contracts of a provider out as text, one contract id per line.
 */
public class ContractTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;

    private final ContractProvider provider;
    private final OrderContext orderContext;

    public ContractTransferHandler(ContractProvider provider, OrderContext orderContext) {
        this.provider = provider;
        this.orderContext = orderContext;
    }

    @Override
    public int getSourceActions(JComponent component) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent component) {
        final StringBuilder text = new StringBuilder();
        // No separator goes before the first id, so there is no trailing newline, and a provider
        // with no contracts gives empty text.
        for (GLContract contract : provider.getContracts()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(contract.toDatabase());
        }
        return new StringTransferable(text.toString());
    }
}
