/*
 * Builds a settings source by parsing an HTML file with the Swing HTML parser and handing the
 * collected Properties to the SettingsSource constructor. The parser drives RowReader through
 * callbacks. A row start clears the cell list, and each cell start adds a new buffer. Text is
 * appended to the last buffer only while inside a cell. At a row end, the trimmed first cell
 * becomes the key and the trimmed second cell its value. Cells after the second are ignored, and a
 * later row with the same key replaces the earlier value.
 */
package com.obvevex.ostp.configuration;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Trader settings from an HTML settings file: every table row whose first two cells hold text is
 * one setting, the first cell the key and the second its value.
 */
public class HtmlSettingsSource extends SettingsSource {

    public HtmlSettingsSource(final String path) {
        super(path, read(path));
    }

    private static Properties read(final String path) {
        final RowReader rows = new RowReader();
        // read runs inside the super call, so a file that cannot be read surfaces from the
        // constructor as UncheckedIOException. FileReader decodes the file with the platform
        // default charset.
        try (Reader in = new FileReader(path)) {
            new ParserDelegator().parse(in, rows, true);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read settings file " + path, e);
        }
        return rows.settings;
    }

    private static final class RowReader extends HTMLEditorKit.ParserCallback {

        final Properties settings = new Properties();

        private final List<StringBuilder> cells = new ArrayList<>();

        private boolean inCell;

        @Override
        public void handleStartTag(final HTML.Tag tag, final MutableAttributeSet attributes, final int pos) {
            if (tag == HTML.Tag.TR) {
                cells.clear();
            } else if (tag == HTML.Tag.TD) {
                cells.add(new StringBuilder());
                inCell = true;
            }
        }

        @Override
        public void handleEndTag(final HTML.Tag tag, final int pos) {
            if (tag == HTML.Tag.TD) {
                inCell = false;
            } else if (tag == HTML.Tag.TR) {
                // For example, the row "<td> Font </td><td> Arial </td>" stores Font=Arial. A row
                // with only one cell, or with a blank first cell, is dropped.
                if (cells.size() >= 2 && cells.get(0).toString().trim().length() > 0) {
                    settings.setProperty(cells.get(0).toString().trim(), cells.get(1).toString().trim());
                }
                cells.clear();
            }
        }

        @Override
        public void handleText(final char[] data, final int pos) {
            // Text between cells, such as headings or captions, is never stored. Several text
            // chunks in one cell are joined in the order they arrive.
            if (inCell) {
                cells.get(cells.size() - 1).append(data);
            }
        }
    }
}
