/*
 * Holds a note's text sizes and colors and converts them to and from text: six pipe-separated
 * integers per style, with styles joined by commas. serializeList and parseList fit the list to
 * the count from StyleNoteApplication.store.getSelectedIndex(). They trim extra styles and pad
 * short lists with the same fallback style that parse uses for malformed entries.
 */
package com.renvetor.stylenote;

import java.util.ArrayList;
import java.util.List;

public class NoteStyle {
    /**
     * The default template list, read when "style_template" is not set.
     */
    static final String DEFAULT_LIST = "20|-1|-8348492|16|-15921907|-1772802,20|-1|-11885876|16|-15921907|-1772802,20|-472117|-5423040|16|-11854820|-72476,20|-1376257|-11316397|16|-4862504|-12895429,20|-1|-4947840|16|-15921907|-69404,20|-1|-6835072|16|-15921907|-1769755,20|-1|-4941440|16|-15921907|-3892,20|-1|-4947840|16|-15921907|-72220,20|-1|-4947802|16|-15921907|-531202,20|-1|-2567813|16|-15921907|-65820,20|-1|-12150799|16|-13810086|-4267522,20|-1|-965050|16|-13624806|-12080,20|-397110|-934073|16|-15921907|-66076,20|-2492479|-9715396|16|-12233927|-6104422,20|-17930|-4113497|16|-13165769|-3171878";

    /**
     * serialize writes these six fields, and parse reads them, in declaration order: title size
     * first, body block color last.
     */
    int titleTextSize;
    int titleTextColor;
    int titleBlockColor;
    int bodyTextSize;
    int bodyTextColor;
    int bodyBlockColor;
    
    public NoteStyle(int titleTextSize, int titleTextColor, int titleBlockColor,
            int bodyTextSize, int bodyTextColor, int bodyBlockColor) {
        this.titleTextSize = titleTextSize;
        this.titleTextColor = titleTextColor;
        this.titleBlockColor = titleBlockColor;
        this.bodyTextSize = bodyTextSize;
        this.bodyTextColor = bodyTextColor;
        this.bodyBlockColor = bodyBlockColor;
    }
    
    /**
     * Example: sizes 20 and 16 with colors a, b, c, d give "20|a|b|16|c|d".
     */
    public String serialize() {
        return titleTextSize + "|" + 
                titleTextColor + "|" + 
                titleBlockColor + "|" + 
                bodyTextSize + "|" + 
                bodyTextColor + "|" + 
                bodyBlockColor;
    }
    
    /**
     * Example: with getSelectedIndex() returning 3 and styles [A, marker, B], A and B are written
     * and the marker is passed over. One fallback entry F then pads the result to "A,B,F". A
     * getSelectedIndex() of zero or less returns an empty string.
     */
    public static String serializeList(List styles) {
        String serializedStyles = null;

        int styleCountInSettings = StyleNoteApplication.store.getSelectedIndex();
        int serializedStyleCount = 0;

        for (int i = 0; i < styles.size(); i++) {
            // The limit counts written styles, not list positions, so markers use up no slot.
            if (serializedStyleCount >= styleCountInSettings) {
                break;
            }

            // "-1" is a special item for showing an advertisement for a Pro version
            // application. It is skipped, and its slot is filled with the default style.
            if (((NoteStyle)styles.get(i)).titleTextSize == -1) {
                continue;
            }

            serializedStyleCount++;

            if (serializedStyles == null) {
                serializedStyles = ((NoteStyle)styles.get(i)).serialize();
            } else {
                serializedStyles += "," + ((NoteStyle)styles.get(i)).serialize();
            }
        }

        while (serializedStyleCount < styleCountInSettings) {
            serializedStyleCount++;

            if (serializedStyles == null) {
                serializedStyles = parse("20|-1|-8348492|16|-15921907|-1772802").serialize();
            } else {
                serializedStyles += "," + parse("20|-1|-8348492|16|-15921907|-1772802").serialize();
            }
        }

        return serializedStyles != null ? serializedStyles : "";
    }
    
    public static List parseList(String serializedStyles) {
        // An empty input still splits into one empty piece, which parse turns into the fallback
        // style.
        String[] serializedStyleArray = serializedStyles.split(",");
        List styles = new ArrayList();
        NoteStyle style;
        
        for (int i = 0; i < serializedStyleArray.length; i++) {
            // A non-numeric field makes Integer.parseInt throw NumberFormatException, which ends
            // the whole parse.
            style = parse(serializedStyleArray[i]);
            
            if (style != null) {
                styles.add(style);
            }
        }

        int selectedIndex = StyleNoteApplication.store.getSelectedIndex();

        // Example: three parsed styles with a getSelectedIndex() of 2 keep only the first two;
        // with 5, two fallback styles are appended.
        while (styles.size() > selectedIndex) {
            styles.remove(styles.size() - 1);
        }

        while (styles.size() < selectedIndex) {
            styles.add(parse("20|-1|-8348492|16|-15921907|-1772802"));
        }
        
        return styles;
    }
    
    public static NoteStyle parse(String serializedStyle) {
        // The pipe must be escaped since, in a regular expression, "|" is the "OR" operator.
        String[] styleParameters = serializedStyle.split("\\|");
        
        // Fields past the sixth are ignored. Fewer than six fall back to the fixed literal, which
        // has exactly six fields, so the recursion ends after one call.
        if (styleParameters.length >= 6) {
            return new NoteStyle(Integer.parseInt(styleParameters[0]), 
                    Integer.parseInt(styleParameters[1]), 
                    Integer.parseInt(styleParameters[2]), 
                    Integer.parseInt(styleParameters[3]), 
                    Integer.parseInt(styleParameters[4]), 
                    Integer.parseInt(styleParameters[5])
                    );
        } else {
            return parse("20|-1|-8348492|16|-15921907|-1772802");
        }
    }
}
