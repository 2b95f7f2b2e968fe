// Stand-in for EntypoModule (com.joanzapata.iconify:android-iconify-entypo), a font module that is not served here.
// The app only registers it with Iconify.with(..) and never draws one of its glyphs, so it declares no icons.
// Its font file, assets/iconify/android-iconify-entypo.ttf, is a copy of a font from this machine (see the README).
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class EntypoModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-entypo.ttf";
    }

    @Override
    public Icon[] characters() {
        return new Icon[0];
    }
}
