/*
 * A SAX handler that converts property-list XML into JSON-like text, appending to one builder as
 * events arrive. dict and array elements open a brace or bracket, key text becomes a quoted name
 * with a colon, and other text becomes a quoted value with a comma. Closing tags strip a trailing
 * comma before closing. After parsing ends, getJson returns the text, e.g.
 * <dict><key>a</key><string>b</string></dict> yields {"a":"b"}.
 */
package com.drarotro.videostudio.util;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PlistParser extends DefaultHandler {
    private String currentTag;
    private StringBuilder builder;
    /**
     * Set at each element start and cleared by the first continuation chunk, so only the second
     * text chunk of an element gets a leading escaped newline.
     */
    boolean newLine;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Tags are compared by localName, which SAX parsers fill in only when namespace processing
        // is on.
        currentTag = localName;
        newLine = true;

        if ("dict".equals(localName)) {
            builder.append("{");
        } else if ("array".equals(localName)) {
            builder.append("[");
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Cleared so that whitespace after a closing tag counts as being between elements.
        currentTag = null;

        if ("dict".equals(localName)) {
            // Removes the comma left by the last member, e.g. {"a":"b", becomes {"a":"b"},.
            if (builder.charAt(builder.length() - 1) == ',') {
                builder.deleteCharAt(builder.length() -1);
            }
            builder.append("},");
        } else if ("array".equals(localName)) {
            if (builder.charAt(builder.length() - 1) == ',') {
                builder.deleteCharAt(builder.length() -1);
            }
            builder.append("],");
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // Drops the comma after the outermost dict or array; on an empty builder this throws
        // StringIndexOutOfBoundsException.
        builder.deleteCharAt(builder.length() -1);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String conent = new String(ch, start, length);

        boolean betweenElements = currentTag == null || "plist".equals(currentTag)
                || "dict".equals(currentTag) || "array".equals(currentTag);

        // Chunks that are empty, a lone newline or one to three tabs are skipped, as is whitespace
        // between elements; any other whitespace is kept as content.
        if (!TextUtils.isEmpty(conent) && !"\n".equals(conent) && !"\t".equals(conent)
                && !"\t\t".equals(conent) && !"\t\t\t".equals(conent)
                && !(betweenElements && conent.trim().isEmpty())) {
            if ("key".equals(currentTag)) {
                builder.append("\"" + conent + "\":");
            }  else if ("con".equals(currentTag)) {
                // The two deletes remove the closing quote and comma so the new chunk joins the
                // open string, e.g. chunks "ab" then "cd" give "ab\ncd\n", with each \n written as
                // a backslash and n.
                builder.deleteCharAt(builder.length() -1);
                builder.deleteCharAt(builder.length() -1);
                if (newLine) {
                    newLine = false;
                    builder.append("\\n" + conent + "\\n\",");
                } else {
                    builder.append(conent + "\\n\",");
                }
            } else {
                // A value already wrapped in double quotes keeps them as escaped quotes inside the
                // JSON string, e.g. "x" becomes "\"x\"".
                if (conent.startsWith("\"") && conent.endsWith("\"")) {
                    String midStr = conent.substring(1, conent.length() - 1);
                    builder.append("\"\\\"" + midStr + "\\\"\",");
                    // Marks the element so that any further text chunks for it take the
                    // continuation branch above.
                    currentTag = "con";
                } else {
                    builder.append("\"" + conent + "\",");
                    currentTag = "con";
                }
            }
        }

    }

    public String getJson() {
        return builder.toString();
    }
}
