/*
 * Exposes an icon font to the Iconics library by implementing ITypeface, with each Icon enum
 * constant mapped to one private-use character of the font. getCharacters builds a
 * name-to-character map from the enum on first use and keeps it in a static field, and
 * getIconCount and getKey read through that map. getTypeface loads the font file from the app
 * assets once and caches it statically. Each Icon constant returns one shared CmbIconfont instance
 * as its typeface, created on first request.
 */
package io.talredex.cloudstore.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class CmbIconfont implements ITypeface {
    /**
     * Static, so every instance shares one loaded font; it stays null until a load in getTypeface
     * succeeds.
     */
    private static Typeface typeface = null;
    /**
     * Static, filled on the first getCharacters call and then reused by every instance.
     */
    private static HashMap<String, Character> mChars;

    private static final String TTF_FILE = "iconfont.ttf";

    @Override
    public IIcon getIcon(String key) {
        // Enum valueOf needs the exact constant name, prefix included: "cmb_more" resolves, while
        // "more" throws IllegalArgumentException.
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (mChars == null) {
            HashMap<String, Character> aChars = new HashMap<>();
            for (Icon v : Icon.values()) {
                aChars.put(v.name(), v.character);
            }
            mChars = aChars;
        }

        return mChars;
    }

    @Override
    public String getMappingPrefix() {
        // Every Icon constant name begins with this prefix followed by an underscore.
        return "cmb";
    }

    @Override
    public String getFontName() {
        return "CmbIconfont";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public int getIconCount() {
        // Goes through getCharacters, so the map is built on first use.
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        // A new list is built on each call, in enum declaration order, so a caller may change it
        // without affecting the font.
        Collection<String> icons = new LinkedList<>();
        for (Icon value : Icon.values()) {
            icons.add(value.name());
        }

        return icons;
    }

    /**
     * Turns a hex code point string into an icon name. Null or empty input returns null, input
     * with no match returns "", and input that is not hex makes parseInt throw
     * NumberFormatException. Example: "e743" parses to 59203. Where several names share a code
     * point, the match returned is the first one in HashMap iteration order, which is unspecified.
     */
    public String getKey(String unicode) {
        String re = "";
        if (TextUtils.isEmpty(unicode)) {
            return null;
        }
        Integer ci = Integer.parseInt(unicode, 16);
        Set<Map.Entry<String, Character>> entrySet = getCharacters().entrySet();
        for (Map.Entry<String, Character> entry : entrySet) {
             // Character.hashCode returns the char value itself, so this is the entry's code point
             // as an int.
             int ei = entry.getValue().hashCode();
            if (ci == ei) {
                re = entry.getKey();
                break;
            }
        }
        return re;
    }

    @Override
    public String getAuthor() {
        return "Sample Author";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        // The font is created only once. A failed load returns null without caching anything, so
        // the next call tries again.
        if (typeface == null) {
            try {
                // Reads assets/iconfonts/iconfont.ttf.
                typeface = Typeface.createFromAsset(context.getAssets(), "iconfonts/" + TTF_FILE);
            } catch (Exception e) {
                return null;
            }
        }

        return typeface;
    }



    public enum Icon implements IIcon {

        cmb_thdlb('\ue7d1'), cmb_yhjgl('\ue667'), cmb_jsbb('\ue632'), cmb_more('\ue683'), cmb_more_android('\ue6c2'),
        cmb_ddbb('\ue67d'), cmb_yhj('\ue660'), cmb_cloud_store_hyk('\ue610'), cmb_cloud_store_tj('\ue609'), cmb_ysk('\ue6ff'), cmb_xskd('\ue634'),
        cmb_qjh('\ue6bb'), cmb_hy('\ue601'), cmb_sc('\ue892'), cmb_gwc('\ue64f'), cmb_shaixuan('\ue64a'), cmb_jh('\ue603'), cmb_hyk('\ue67a'),
        cmb_sys('\ue653'), cmb_mdhd('\ue743'), cmb_fk('\ue612'), cmb_shbd('\ue620'), cmb_bd('\ue602'), cmb_tj('\ue62d'), cmb_sys_2('\ue62e'),
        cmb_shdz('\ue6a0'), cmb_wsxy('\ue6c0'), cmb_md('\ue676'), cmb_grzx('\ue65b'), cmb_gd('\ue651'), cmb_zjt('\ue657'), cmb_yjt('\ue656'),
        cmb_gou('\ue65e'), cmb_xszk('\ue619'), cmb_gy('\ue64e'), cmb_xjt('\ue6aa'), cmb_zdlr('\ue65a'), cmb_sjyfzd('\ue757'), cmb_fsbb('\ue743'),
        cmb_mbxx('\ue743'), cmb_fxlb('\ue600'), cmb_txd('\ue758'), cmb_dygl('\ue743'), cmb_yybd('\ue649'), cmb_lxkf('\ue608'), cmb_qtts('\ue60b'),
        cmb_qxsts('\ue61e'), cmb_qjhts('\ue61d'), cmb_qchts('\ue61b'), cmb_qchc('\ue690'),cmb_zd('\ue6a1'),cmb_dz('\ue60d'), cmb_shangjia('\ue66b'),
        cmb_menu('\ue635'), cmb_jhb_shdz('\ue9fb'), cmb_xxmb_gl('\ue63e'), cmb_ts('\ue63b'), cmb_tsbb('\ue692'), cmb_hd('\ue639'), cmb_yg('\ue638'),
        cmb_fjcx('\ue695'), cmb_yycx('\ue8a1'), cmb_xx('\ue637'), cmb_sys_3('\ue636'), cmb_xsdls('\ue618'),cmb_jaohuan('\ue665'), cmb_fd('\ue727'),
        cmb_yj('\ue60f'), cmb_fx('\ue61a'), cmb_yl('\ue60f'), cmb_wx('\ue606'), cmb_shfs('\ue611'), cmb_dpzx('\ue6a6'),cmb_hytx('\ue63c'),
        cmb_gzhyx('\ue650'), cmb_tag('\ue607'), cmb_yhcx('\ue613'), cmb_dls('\ue60a'), cmb_sjt('\ue622'),  cmb_nz('\ue9d8'), cmb_jx('\ue614'),
        cmb_cw('\ue68f'), cmb_yhq_title('\ue60c'), cmb_sxjt_left('\ue630'), cmb_sxjt_right('\ue631'), cmb_jhb_add('\ue699'), cmb_jhb_cut('\ue742'),
        cmb_qb_icon('\ue615'), cmb_jhb_shdz_icon('\ue623'), cmb_mdsetting('\ue628'),cmb_store_info_search('\ue633'), cmb_jhb_store_tel('\ue62c'),
        cmb_jhb_store_info('\ue664'), cmb_main_menu_cancle('\ue6f5'),cmb_yck('\ue6f8'), cmb_main_menu_add('\ue62d'), cmb_jhb_yjdf('\ue63f'), cmb_qh('\ue8a8'),
        cmb_tx_zt('\ue705'), cmb_cz_zt('\ue704'), cmb_yfk_zt('\ue644'), cmb_dfk_zt('\ue6b8'),cmb_zz_zt('\ue662'), cmb_fk_zt('\ue643'),cmb_em_yjt('\ue64b'),
        cmb_em_zjt('\ue6e1'), cmb_qt_zt('\ue645'), cmb_rl('\ue685'), cmb_order('\ue671'), cmb_qiehuan('\ue670'), cmb_hexiao('\ue66f'),cmb_search('\ue678'),
        cmb_xiaoxi('\ue78f'),cmb_guanbi('\ue7be'), cmb_guanli('\ue66e'),cmb_sx('\ue647'), cmb_sljt('\ue659'), cmb_xljt('\ue629'), cmb_qqg('\ue621');

        /**
         * Shared by all constants and created lazily in getTypeface below.
         */
        private static ITypeface typeface;

        /**
         * Package-private, so getCharacters in the outer class reads it directly.
         */
        char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Wraps the name in braces, e.g. cmb_more gives "{cmb_more}".
            return "{" + name() + "}";
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new CmbIconfont();
            }

            return typeface;
        }
    }

}
