// Stand-in for SimpleLineIconsModule (com.joanzapata.iconify:android-iconify-simplelineicons), a font module that is not served here.
// The app only registers it with Iconify.with(..) and never draws one of its glyphs, so it declares no icons.
// Its font file, assets/iconify/android-iconify-simplelineicons.ttf, is a copy of a font from this machine (see the README).
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class SimpleLineIconsModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-simplelineicons.ttf";
    }

    @Override
    public Icon[] characters() {
        return new Icon[0];
    }
}
