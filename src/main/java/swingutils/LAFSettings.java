/*
 * Sets the application-wide Swing look: it installs the JGoodies Plastic look and feel, then
 * overrides UIManager defaults for fonts, backgrounds and selection colours. initialize runs these
 * in that order so the key scan in initUIManager walks the defaults of the look and feel just
 * installed.
 */
package swingutils;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

public class LAFSettings {
    public static void initialize() {
        initLAF();
        initUIManager();
    }

    private static void initLAF() {
        try {
            // If Plastic is unsupported, the exception is swallowed and the previous look and feel
            // stays, while the UIManager overrides below still apply.
            UIManager.setLookAndFeel(new PlasticLookAndFeel());
        } catch (UnsupportedLookAndFeelException ignored) {}
    }

    private static void initUIManager() {
        // Values are wrapped as UIResource, so Swing treats them as look-and-feel defaults rather
        // than values set by application code.
        FontUIResource defaultFont = new FontUIResource("Tahoma", Font.PLAIN, 14);
        ColorUIResource defaultBg = new ColorUIResource(Color.white);

        ColorUIResource selectionBg = new ColorUIResource(Colors.niceOrange);
        ColorUIResource selectionFg = new ColorUIResource(Color.black);

        // Keys are matched by toString because defaults keys are not all Strings. Every key ending
        // in .font, .background, .selectionBackground or .selectionForeground gets the shared
        // value.
        Enumeration<Object> keys = UIManager.getDefaults().keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (key.toString().endsWith(".font"))
                UIManager.put(key, defaultFont);
            if (key.toString().endsWith(".background"))
                UIManager.put(key, defaultBg);
            if (key.toString().endsWith(".selectionBackground"))
                UIManager.put(key, selectionBg);
            if (key.toString().endsWith(".selectionForeground"))
                UIManager.put(key, selectionFg);
        }

        // These puts run after the loop, so they override it: control stays white, but
        // Button.background ends up niceBlue instead of the white set by the .background rule.
        UIManager.put("control", defaultBg);

        ColorUIResource niceBlue = new ColorUIResource(Colors.niceBlue);
        UIManager.put("Button.background", niceBlue);
    }
}
