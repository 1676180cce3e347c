package com.obvevex.admin.admintool.panels.location;

import ca.odell.glazedlists.matchers.Matcher;

import java.util.List;

final class DeskMatcher
implements Matcher
{
    private final String text;
    private final List values;

    public DeskMatcher(String s, List list)
    {
        text = s;
        values = list;
    }

    /**
     * A row matches if its description is in the extra values list, or if it equals the text, with
     * a row without a desk (no description, or shown as "- (NULL)") read as "NULL".
     */
    public final boolean matches(Object item)
    {
        TableRow row = (TableRow)item;
        if (values.contains(row.getDeskDesc()))
        {
            return true;
        }
        String desk = row.getDeskDesc() == null || row.getDeskID() <= 0 ? "NULL" : row.getDeskDesc();
        return text.equals(desk);
    }
}
