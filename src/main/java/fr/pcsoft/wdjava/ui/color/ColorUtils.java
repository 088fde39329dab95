/*
 * Converts and adjusts colors packed as 32-bit ints, with alpha in bits 24-31, red in 16-23, green
 * in 8-15 and blue in 0-7. parseColor turns text into such ints from hex forms, a table of names,
 * or a comma-separated component form. HSL round trips go through rgbToHsl, hslToRgb and the
 * private calculateRGB; brightness, blending, inversion and red/blue swapping work one channel at
 * a time through redOf, greenOf, blueOf and alphaOf. Color objects are handed out through
 * cachedColor, which keeps one weakly held instance per int value in the static colorCache map.
 * nextPaletteColor keeps a static counter, paletteIndex, that advances each time it is asked for
 * the next color.
 */
package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.HexUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class ColorUtils
{
	/**
	 * Lightness points added or removed per cycle step in nextPaletteColor: steps 1 and 2 lighten
	 * by 4.5 and 9, and steps 3 to 10 darken by 4.5 up to 36.
	 */
	private static final double LIGHTNESS_STEP = 4.5d;
	/**
	 * Number of steps in one lightness cycle; step 0 of each cycle returns the base palette color
	 * unchanged.
	 */
	private static final int LIGHTNESS_CYCLE = 11;
	/**
	 * Last step that lightens; every step above it darkens.
	 */
	private static final int PALETTE_STEP_MODE = 2;
	/**
	 * Floor applied to the shifted lightness so that derived palette colors never reach black.
	 */
	private static final double MIN_LIGHTNESS = 10.0d;
	/**
	 * Ceiling applied to the shifted lightness so that derived palette colors never reach white.
	 */
	private static final double MAX_LIGHTNESS = 92.0d;
	/**
	 * Built once at class load by passing each literal through toChars and then decode. parseColor
	 * reads these entries only by index: as a prefix test, as the names and values of its named
	 * color table, and as the error message key.
	 */
	private static final String[] ENCODED_STRINGS = {
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};
	/**
	 * Six opaque base colors. nextPaletteColor returns them directly for indexes 0 to 5 and
	 * derives lighter or darker variants from them for higher indexes.
	 */
	private static final int[] PALETTE = {0xFF2E64C8, 0xFFD23C28, 0xFF3CA03C, 0xFFF0A01E, 0xFF8C46B4, 0xFF1EA0A0};
	/**
	 * Shared counter used when nextPaletteColor gets 0. Each such call takes its current value and
	 * then adds one, and the counter is never reset.
	 */
	private static int paletteIndex = 0;
	/**
	 * Maps Integer color values to WeakReference objects that hold Color instances. The types are
	 * raw, so readers must cast. cachedColor fills this map and removes entries whose Color has
	 * been collected.
	 */
	public static final HashMap colorCache = new HashMap(16);

	// Computes one RGB channel (0-255) from the HSL intermediate values for the given hue.
	private static int calculateRGB(double low, double high, double hue) {
		// Starts at 255 so that a rounded value above 255 keeps this ceiling; only negative and
		// in-range values overwrite it.
		int result = 255;
		// Only one turn is added or removed, so the hue must lie within -360 to 720. hslToRgb
		// passes hue ±120, so a hue of 0 to 360 gives -120 to 480.
		if (hue > 360)
			hue += -360;
		else if (hue < 0) hue += 360;
		double value;
		// Piecewise channel curve: it rises from low to high over 0-60, stays at high over 60-180,
		// falls over 180-240 and stays at low after that. For example, with low 0, high 1 and hue
		// 30, the value is 0.5, which rounds to 128.
		if (hue < 60)
			value = low + ((high - low) * hue) / 60.0d;
		else if (hue < 180)
			value = high;
		else if (hue < 240)
			value = low + ((high - low) * (240 - hue)) / 60.0d;
		else
			value = low;
		int rounded = (int) Math.round(255.0d * value);
		if (rounded < 0)
			result = 0;
		else if (rounded <= 255) result = rounded;

		return result;
	}

	/**
	 * When Color.findByIndex knows the index, its value is returned. Otherwise the int is treated
	 * as red/blue swapped and made opaque, so 0x000000FF gives 0xFFFF0000.
	 */
	public static int colorFromIndex(int indexCouleur) {
		Color color = Color.findByIndex(indexCouleur);
		return color != null ? color.getValue() : forceOpaqueArgb(indexCouleur);
	}

	/**
	 * Adds 2.55 × percentage to each channel and truncates after the addition. For example, red
	 * 100 with +50 gives 100 + 127.5 = 227. Negative percentages darken, so -100 takes every
	 * channel to 0. Alpha is kept unchanged.
	 */
	public static final int adjustBrightness(int couleurRGB, int pourcentageLuminosite) {
		int alpha = couleurRGB >> 24 & 0xff;
		int red = (int) ((couleurRGB >> 16 & 0xff) + 2.55D * pourcentageLuminosite);
		int green = (int) ((couleurRGB >> 8 & 0xff) + 2.55D * pourcentageLuminosite);
		int blue = (int) ((couleurRGB & 0xff) + 2.55D * pourcentageLuminosite);
		if (red < 0)
			red = 0;
		else if (red > 255) red = 255;

		if (green < 0)
			green = 0;
		else if (green > 255) green = 255;

		// Same 0-255 clamp as red and green, written as a nested conditional.
		int clampedBlue = blue >= 0 ? (blue > 255 ? 255 : blue) : 0;
		return clampedBlue | (alpha << 24 | red << 16 | green << 8);
	}

	/**
	 * Takes lightness before saturation, which is the reverse of the {hue, saturation, lightness}
	 * order returned by rgbToHsl; callers must reorder. The result is always opaque.
	 */
	public static int hslToRgb(int hue, int lightness, int saturation) {
		int red;
		int green;
		int blue;
		// Zero saturation gives a gray, computed with integer division: lightness 50 gives 255 ×
		// 50 / 100 = 127 on all three channels.
		if (saturation == 0) {
			blue = Math.max(0, Math.min(255, 255 * lightness / 100));
			green = blue;
			red = blue;
		} else {
			double hueValue = hue;
			double lightnessRatio = lightness / 100.0D;
			double saturationRatio = saturation / 100.0D;
			double high;
			// The upper HSL intermediate uses one formula up to 50% lightness and another above
			// it. The lower intermediate is then the mirror of the upper one around the lightness.
			if (lightnessRatio <= 0.5D) {
				high = saturationRatio * lightnessRatio + lightnessRatio;
			} else {
				high = lightnessRatio + saturationRatio - saturationRatio * lightnessRatio;
			}

			double low = 2.0D * lightnessRatio - high;
			// Trace for hue 0, lightness 50, saturation 100: high is 1.0 and low is 0. Red uses
			// hue 120, which falls in the flat part, giving 255. Green uses hue 0, giving 0. Blue
			// uses hue -120, which wraps to 240, giving low 0. The result is 0xFFFF0000.
			red = calculateRGB(low, high, hueValue + 120.0D);
			green = calculateRGB(low, high, hueValue);
			blue = calculateRGB(low, high, hueValue - 120.0D);
		}

		// Alpha is forced to 0xFF whatever the input.
		return blue & 255 | 0 | (green & 255) << 8 | 0xff000000 | (red & 255) << 16;
	}

	/**
	 * Arguments come in red, green, blue, alpha order. Each one is masked to 8 bits, so
	 * out-of-range values wrap; for example, 256 becomes 0.
	 */
	private static final int packArgb(int red, int green, int blue, int alpha) {
		return (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff) << 0;
	}

	public static int colorValueOf(final Color color) {
		// Converts the Color value by swapping red and blue. A fully transparent value becomes -1.
		return swapRedBlue(color.getValue());
	}

	/**
	 * Matching is case-insensitive because the text is upper-cased first. Accepted forms are
	 * "#RGB", "#RRGGBB", a name from the table, and a three-component form ending in ')'. Every
	 * other input goes to the error path.
	 */
	public static final int parseColor(String colorText) {
		String upperText = colorText.toUpperCase();
		int length = upperText.length();
		if (!StringUtils.isEmpty(upperText)) {
			if (upperText.charAt(0) == '#') {
				if (length == 4) {
					// short form #RGB: each digit is doubled
					StringBuilder digits = new StringBuilder(2);
					char digit = upperText.charAt(1);
					digits.append(digit).append(digit);
					int red = (int) HexUtils.parseHex(digits.toString());
					digit = upperText.charAt(2);
					digits.setCharAt(0, digit);
					digits.setCharAt(1, digit);
					int green = (int) HexUtils.parseHex(digits.append(digit).append(digit).toString());
					digit = upperText.charAt(3);
					digits.setCharAt(0, digit);
					digits.setCharAt(1, digit);
					int blue = (int) HexUtils.parseHex(digits.append(digit).append(digit).toString());
					return packArgb(red, green, blue, 255);
				} else if (length == 7) {
					// For example, "#1A2B3C" reads pairs 1A, 2B and 3C as 26, 43 and 60 and packs
					// them as 0xFF1A2B3C.
					int red = (int) HexUtils.parseHex(upperText.substring(1, 3));
					int green = (int) HexUtils.parseHex(upperText.substring(3, 5));
					int blue = (int) HexUtils.parseHex(upperText.substring(5, 7));
					return packArgb(red, green, blue, 255);
				}
			} else if (!upperText.startsWith(ENCODED_STRINGS[184])) {
				// Each pair holds a name and the text it stands for.
				String[][] namedColors = new String[][]{new String[]{ENCODED_STRINGS[109], ENCODED_STRINGS[189]}, new String[]{ENCODED_STRINGS[146], ENCODED_STRINGS[149]}, new String[]{ENCODED_STRINGS[275], ENCODED_STRINGS[157]}, new String[]{ENCODED_STRINGS[78], ENCODED_STRINGS[159]}, new String[]{ENCODED_STRINGS[207], ENCODED_STRINGS[203]}, new String[]{ENCODED_STRINGS[49], ENCODED_STRINGS[100]}, new String[]{ENCODED_STRINGS[46], ENCODED_STRINGS[41]}, new String[]{ENCODED_STRINGS[63], ENCODED_STRINGS[176]}, new String[]{ENCODED_STRINGS[29], ENCODED_STRINGS[213]}, new String[]{ENCODED_STRINGS[257], ENCODED_STRINGS[229]}, new String[]{ENCODED_STRINGS[179], ENCODED_STRINGS[269]}, new String[]{ENCODED_STRINGS[32], ENCODED_STRINGS[232]}, new String[]{ENCODED_STRINGS[92], ENCODED_STRINGS[0]}, new String[]{ENCODED_STRINGS[258], ENCODED_STRINGS[40]}, new String[]{ENCODED_STRINGS[164], ENCODED_STRINGS[167]}, new String[]{ENCODED_STRINGS[156], ENCODED_STRINGS[35]}, new String[]{ENCODED_STRINGS[80], ENCODED_STRINGS[4]}, new String[]{ENCODED_STRINGS[27], ENCODED_STRINGS[50]}, new String[]{ENCODED_STRINGS[61], ENCODED_STRINGS[264]}, new String[]{ENCODED_STRINGS[243], ENCODED_STRINGS[224]}, new String[]{ENCODED_STRINGS[240], ENCODED_STRINGS[157]}, new String[]{ENCODED_STRINGS[255], ENCODED_STRINGS[36]}, new String[]{ENCODED_STRINGS[231], ENCODED_STRINGS[274]}, new String[]{ENCODED_STRINGS[262], ENCODED_STRINGS[219]}, new String[]{ENCODED_STRINGS[143], ENCODED_STRINGS[187]}, new String[]{ENCODED_STRINGS[282], ENCODED_STRINGS[187]}, new String[]{ENCODED_STRINGS[188], ENCODED_STRINGS[2]}, new String[]{ENCODED_STRINGS[201], ENCODED_STRINGS[228]}, new String[]{ENCODED_STRINGS[266], ENCODED_STRINGS[131]}, new String[]{ENCODED_STRINGS[44], ENCODED_STRINGS[104]}, new String[]{ENCODED_STRINGS[85], ENCODED_STRINGS[253]}, new String[]{ENCODED_STRINGS[51], ENCODED_STRINGS[90]}, new String[]{ENCODED_STRINGS[186], ENCODED_STRINGS[190]}, new String[]{ENCODED_STRINGS[226], ENCODED_STRINGS[208]}, new String[]{ENCODED_STRINGS[107], ENCODED_STRINGS[217]}, new String[]{ENCODED_STRINGS[285], ENCODED_STRINGS[170]}, new String[]{ENCODED_STRINGS[193], ENCODED_STRINGS[56]}, new String[]{ENCODED_STRINGS[168], ENCODED_STRINGS[56]}, new String[]{ENCODED_STRINGS[180], ENCODED_STRINGS[79]}, new String[]{ENCODED_STRINGS[216], ENCODED_STRINGS[15]}, new String[]{ENCODED_STRINGS[211], ENCODED_STRINGS[19]}, new String[]{ENCODED_STRINGS[102], ENCODED_STRINGS[114]}, new String[]{ENCODED_STRINGS[75], ENCODED_STRINGS[18]}, new String[]{ENCODED_STRINGS[24], ENCODED_STRINGS[18]}, new String[]{ENCODED_STRINGS[194], ENCODED_STRINGS[6]}, new String[]{ENCODED_STRINGS[230], ENCODED_STRINGS[60]}, new String[]{ENCODED_STRINGS[236], ENCODED_STRINGS[74]}, new String[]{ENCODED_STRINGS[110], ENCODED_STRINGS[119]}, new String[]{ENCODED_STRINGS[245], ENCODED_STRINGS[116]}, new String[]{ENCODED_STRINGS[198], ENCODED_STRINGS[9]}, new String[]{ENCODED_STRINGS[278], ENCODED_STRINGS[25]}, new String[]{ENCODED_STRINGS[248], ENCODED_STRINGS[134]}, new String[]{ENCODED_STRINGS[125], ENCODED_STRINGS[37]}, new String[]{ENCODED_STRINGS[113], ENCODED_STRINGS[83]}, new String[]{ENCODED_STRINGS[133], ENCODED_STRINGS[83]}, new String[]{ENCODED_STRINGS[185], ENCODED_STRINGS[43]}, new String[]{ENCODED_STRINGS[105], ENCODED_STRINGS[182]}, new String[]{ENCODED_STRINGS[214], ENCODED_STRINGS[277]}, new String[]{ENCODED_STRINGS[22], ENCODED_STRINGS[95]}, new String[]{ENCODED_STRINGS[244], ENCODED_STRINGS[148]}, new String[]{ENCODED_STRINGS[5], ENCODED_STRINGS[123]}, new String[]{ENCODED_STRINGS[160], ENCODED_STRINGS[153]}, new String[]{ENCODED_STRINGS[163], ENCODED_STRINGS[218]}, new String[]{ENCODED_STRINGS[42], ENCODED_STRINGS[77]}, new String[]{ENCODED_STRINGS[128], ENCODED_STRINGS[34]}, new String[]{ENCODED_STRINGS[183], ENCODED_STRINGS[147]}, new String[]{ENCODED_STRINGS[10], ENCODED_STRINGS[199]}, new String[]{ENCODED_STRINGS[91], ENCODED_STRINGS[66]}, new String[]{ENCODED_STRINGS[1], ENCODED_STRINGS[151]}, new String[]{ENCODED_STRINGS[71], ENCODED_STRINGS[196]}, new String[]{ENCODED_STRINGS[227], ENCODED_STRINGS[271]}, new String[]{ENCODED_STRINGS[202], ENCODED_STRINGS[286]}, new String[]{ENCODED_STRINGS[175], ENCODED_STRINGS[154]}, new String[]{ENCODED_STRINGS[58], ENCODED_STRINGS[154]}, new String[]{ENCODED_STRINGS[31], ENCODED_STRINGS[68]}, new String[]{ENCODED_STRINGS[121], ENCODED_STRINGS[165]}, new String[]{ENCODED_STRINGS[265], ENCODED_STRINGS[88]}, new String[]{ENCODED_STRINGS[242], ENCODED_STRINGS[82]}, new String[]{ENCODED_STRINGS[246], ENCODED_STRINGS[94]}, new String[]{ENCODED_STRINGS[212], ENCODED_STRINGS[94]}, new String[]{ENCODED_STRINGS[239], ENCODED_STRINGS[57]}, new String[]{ENCODED_STRINGS[259], ENCODED_STRINGS[127]}, new String[]{ENCODED_STRINGS[13], ENCODED_STRINGS[72]}, new String[]{ENCODED_STRINGS[126], ENCODED_STRINGS[173]}, new String[]{ENCODED_STRINGS[200], ENCODED_STRINGS[237]}, new String[]{ENCODED_STRINGS[220], ENCODED_STRINGS[116]}, new String[]{ENCODED_STRINGS[225], ENCODED_STRINGS[250]}, new String[]{ENCODED_STRINGS[251], ENCODED_STRINGS[273]}, new String[]{ENCODED_STRINGS[281], ENCODED_STRINGS[137]}, new String[]{ENCODED_STRINGS[136], ENCODED_STRINGS[111]}, new String[]{ENCODED_STRINGS[254], ENCODED_STRINGS[69]}, new String[]{ENCODED_STRINGS[103], ENCODED_STRINGS[206]}, new String[]{ENCODED_STRINGS[3], ENCODED_STRINGS[89]}, new String[]{ENCODED_STRINGS[223], ENCODED_STRINGS[33]}, new String[]{ENCODED_STRINGS[172], ENCODED_STRINGS[97]}, new String[]{ENCODED_STRINGS[55], ENCODED_STRINGS[155]}, new String[]{ENCODED_STRINGS[162], ENCODED_STRINGS[45]}, new String[]{ENCODED_STRINGS[59], ENCODED_STRINGS[268]}, new String[]{ENCODED_STRINGS[181], ENCODED_STRINGS[204]}, new String[]{ENCODED_STRINGS[7], ENCODED_STRINGS[235]}, new String[]{ENCODED_STRINGS[62], ENCODED_STRINGS[99]}, new String[]{ENCODED_STRINGS[145], ENCODED_STRINGS[174]}, new String[]{ENCODED_STRINGS[267], ENCODED_STRINGS[247]}, new String[]{ENCODED_STRINGS[76], ENCODED_STRINGS[252]}, new String[]{ENCODED_STRINGS[234], ENCODED_STRINGS[120]}, new String[]{ENCODED_STRINGS[130], ENCODED_STRINGS[38]}, new String[]{ENCODED_STRINGS[152], ENCODED_STRINGS[11]}, new String[]{ENCODED_STRINGS[115], ENCODED_STRINGS[117]}, new String[]{ENCODED_STRINGS[112], ENCODED_STRINGS[118]}, new String[]{ENCODED_STRINGS[260], ENCODED_STRINGS[53]}, new String[]{ENCODED_STRINGS[238], ENCODED_STRINGS[158]}, new String[]{ENCODED_STRINGS[17], ENCODED_STRINGS[73]}, new String[]{ENCODED_STRINGS[16], ENCODED_STRINGS[210]}, new String[]{ENCODED_STRINGS[122], ENCODED_STRINGS[221]}, new String[]{ENCODED_STRINGS[81], ENCODED_STRINGS[139]}, new String[]{ENCODED_STRINGS[26], ENCODED_STRINGS[23]}, new String[]{ENCODED_STRINGS[142], ENCODED_STRINGS[65]}, new String[]{ENCODED_STRINGS[279], ENCODED_STRINGS[106]}, new String[]{ENCODED_STRINGS[14], ENCODED_STRINGS[87]}, new String[]{ENCODED_STRINGS[256], ENCODED_STRINGS[263]}, new String[]{ENCODED_STRINGS[98], ENCODED_STRINGS[276]}, new String[]{ENCODED_STRINGS[192], ENCODED_STRINGS[233]}, new String[]{ENCODED_STRINGS[169], ENCODED_STRINGS[197]}, new String[]{ENCODED_STRINGS[284], ENCODED_STRINGS[280]}, new String[]{ENCODED_STRINGS[96], ENCODED_STRINGS[150]}, new String[]{ENCODED_STRINGS[93], ENCODED_STRINGS[135]}, new String[]{ENCODED_STRINGS[177], ENCODED_STRINGS[52]}, new String[]{ENCODED_STRINGS[140], ENCODED_STRINGS[261]}, new String[]{ENCODED_STRINGS[8], ENCODED_STRINGS[108]}, new String[]{ENCODED_STRINGS[205], ENCODED_STRINGS[138]}, new String[]{ENCODED_STRINGS[101], ENCODED_STRINGS[222]}, new String[]{ENCODED_STRINGS[84], ENCODED_STRINGS[215]}, new String[]{ENCODED_STRINGS[195], ENCODED_STRINGS[215]}, new String[]{ENCODED_STRINGS[48], ENCODED_STRINGS[171]}, new String[]{ENCODED_STRINGS[129], ENCODED_STRINGS[20]}, new String[]{ENCODED_STRINGS[54], ENCODED_STRINGS[28]}, new String[]{ENCODED_STRINGS[21], ENCODED_STRINGS[166]}, new String[]{ENCODED_STRINGS[191], ENCODED_STRINGS[39]}, new String[]{ENCODED_STRINGS[30], ENCODED_STRINGS[178]}, new String[]{ENCODED_STRINGS[270], ENCODED_STRINGS[272]}, new String[]{ENCODED_STRINGS[161], ENCODED_STRINGS[249]}, new String[]{ENCODED_STRINGS[70], ENCODED_STRINGS[47]}, new String[]{ENCODED_STRINGS[86], ENCODED_STRINGS[124]}, new String[]{ENCODED_STRINGS[12], ENCODED_STRINGS[283]}, new String[]{ENCODED_STRINGS[209], ENCODED_STRINGS[132]}, new String[]{ENCODED_STRINGS[141], ENCODED_STRINGS[241]}, new String[]{ENCODED_STRINGS[64], ENCODED_STRINGS[67]}};
				int count = namedColors.length;

				// The scan is linear and needs an exact match. The matched value is parsed again
				// by parseColor, so every value must itself be accepted. A name that matches
				// nothing falls through to the error.
				for (int index = 0; index < count; ++index) {
					if (upperText.equals(namedColors[index][0]))
						return parseColor(namedColors[index][1]);
				}
			} else {
				// three comma-separated components closed by ')', each optionally given in percent
				int componentIndex = 0;
				StringBuilder digits = new StringBuilder(3);
				int[] components = new int[3];

				// Digits collect in the buffer until the first non-digit, which ends the current
				// component.
				for (int position = 4; position < length; ++position) {
					char current = upperText.charAt(position);
					if (Character.isDigit(current)) {
						digits.append(current);
					} else {
						components[componentIndex] = ResourceNames.toInt(digits.toString());
						if (current == '%') {
							// A percentage is scaled to 0-255 and truncated, so 50% gives 127.
							components[componentIndex] = (int) (components[componentIndex] / 100.0D * 255.0D);
							// Skips the '%' so that the separator check below looks at the
							// character after it.
							++position;
						}

						current = upperText.charAt(position);
						// The first two components must be followed by ','. The third must be
						// followed by ')'.
						if (current != ',' || componentIndex >= 2) {
							// The ')' must be the last character, so trailing text is rejected.
							// Components 10, 20 and 30 give 0xFF0A141E.
							if (current == ')' && componentIndex == 2 && position == length - 1) {
								return packArgb(components[0], components[1], components[2], 255);
							}

							// Any other separator, or a fourth component, stops parsing and leads
							// to the error.
							break;
						}

						// Moves to the next component and clears the digit buffer.
						++componentIndex;
						digits.setLength(0);
					}
				}
			}
		}

		// Reached for empty text, '#' text of the wrong length, unknown names and malformed
		// component text. The message uses the original text. If raiseError returns, the result is
		// 0.
		WDErreurManager.raiseError(MessageBundle.getMessage(ENCODED_STRINGS[144], colorText));
		return 0;
	}

	public static final int shiftHsl(int couleurRGB, int decalageTeinte, int decalageSaturation, int decalageLuminosite) {
		int[] hsl = rgbToHsl(couleurRGB);
		// The hue shift is reduced modulo 360. Java's % keeps the sign, so a negative sum is
		// clamped to 0: hue 10 shifted by -30 gives 0, not 340.
		hsl[0] = Math.max(0, Math.min(360, (hsl[0] + decalageTeinte) % 360));
		hsl[1] = Math.max(0, Math.min(100, hsl[1] + decalageSaturation));
		hsl[2] = Math.max(0, Math.min(100, hsl[2] + decalageLuminosite));
		// rgbToHsl returns {hue, saturation, lightness}, so the values are passed to hslToRgb in
		// hue, lightness, saturation order. The input's alpha replaces the opaque alpha that
		// hslToRgb adds.
		return (couleurRGB >> 24 & 255) << 24 | (hslToRgb(hsl[0], hsl[2], hsl[1]) & 0xffffff);
	}

	/**
	 * The opacity is the percentage weight of the first color. With opacity 25, red 200 blended
	 * with red 100 gives 50 + 75 = 125. The result is always opaque.
	 */
	public static Color blendColors(int firstColor, int secondColor, int opacity) {
		double ratio = opacity / 100.0D;
		int blue = (int) (blueOf(firstColor) * ratio + (1.0D - ratio) * blueOf(secondColor));
		int green = (int) (greenOf(firstColor) * ratio + greenOf(secondColor) * (1.0D - ratio));
		int red = (int) (redOf(firstColor) * ratio + redOf(secondColor) * (1.0D - ratio));
		// Values above 255 only arise from opacity above 100; they are clamped per channel.
		if (red > 255)
			red = 255;

		if (green > 255)
			green = 255;

		if (blue > 255)
			blue = 255;

		return new Color(red, green, blue, 255);
	}

	public static final boolean isDark(int rgbColor) {
		// Every channel must be at most 128, and alpha is ignored. 0xFF808080 counts as dark, but
		// 0xFF810000 does not.
		return redOf(rgbColor) <= 128 && greenOf(rgbColor) <= 128 && blueOf(rgbColor) <= 128;
	}

	// True for opaque white (-1) or opaque black (0xFF000000).
	public static final boolean isOpaqueBlackOrWhite(int color) {
		return color == -1 || color == -16777216;
	}

	public static final int nextPaletteColor(int paletteNumber) {
		// paletteNumber is one-based. 0 takes the next index from the shared counter, and negative
		// numbers end up at index 0.
		int index = paletteNumber - 1;
		if (index == -1) {
			index = paletteIndex;
			paletteIndex = index + 1;
		}

		if (index < 0)
			index = 0;

		int color;
		if (index < PALETTE.length) {
			color = PALETTE[index];
		} else {
			// Index 7 uses PALETTE[1] at step 7 / 6 % 11 = 1, which adds 4.5 lightness. Index 20
			// uses PALETTE[2] at step 3, which removes 4.5. Indexes 66 to 71 are at step 0 and
			// return the base colors.
			color = PALETTE[index % PALETTE.length];
			int[] hsl = rgbToHsl(color);
			// beyond the palette, its colors come back lighter, then darker
			int step = index / PALETTE.length % LIGHTNESS_CYCLE;
			if (step != 0) {
				double lightness;
				if (step <= PALETTE_STEP_MODE) {
					lightness = hsl[2] + step * LIGHTNESS_STEP;
				} else {
					lightness = hsl[2] - (step - PALETTE_STEP_MODE) * LIGHTNESS_STEP;
				}

				if (lightness >= MAX_LIGHTNESS)
					lightness = MAX_LIGHTNESS;

				// Applies the floor after the ceiling, which keeps lightness within 10 to 92
				// before truncation to int.
				double clampedLightness = !(lightness < MIN_LIGHTNESS) ? lightness : MIN_LIGHTNESS;
				color = hslToRgb(hsl[0], (int) clampedLightness, hsl[1]);
			}
		}

		return color;
	}

	public static final Color getDarkerColor(int rgbColor) {
		// A value from ColorRegistry takes priority. Otherwise each channel drops by 64 with a
		// floor at 0 and alpha is kept, so 0xFF804020 gives 0xFF400000, obtained through
		// cachedColor.
		Color darker;
		if ((darker = ColorRegistry.getDarker(rgbColor)) == null) {
			int red = redOf(rgbColor);
			int green = greenOf(rgbColor);
			int blue = blueOf(rgbColor);
			int alpha = alphaOf(rgbColor);
			darker = cachedColor(packArgb(Math.max(0, red - 64), Math.max(0, green - 64), Math.max(0, blue - 64), alpha));
		}

		return darker;
	}

	public static Color getColorObject(int rgbColor) {
		// Same lookup as colorFromIndex, but it returns a Color object. Unknown values are
		// swapped, made opaque and then shared through cachedColor.
		Color color = Color.findByIndex(rgbColor);
		if (color == null) {
			rgbColor = forceOpaqueArgb(rgbColor);
			color = cachedColor(rgbColor);
		}

		return color;
	}

	public static final boolean isWhite(int rgbColor) {
		// Alpha is ignored, so a transparent white still counts as white.
		return redOf(rgbColor) == 255 && greenOf(rgbColor) == 255 && blueOf(rgbColor) == 255;
	}

	// Fully transparent colors map to -1.
	public static int swapRedBlue(int rgbColor) {
		// Otherwise the alpha bits are cleared while red and blue are swapped, so 0xFF112233 gives
		// 0x00332211.
		return alphaOf(rgbColor) == 0 ? -1 : (rgbColor & 0xff) << 16 | (rgbColor & 0xff00) | (rgbColor & 0xff0000) >> 16;
	}

	public static final int alphaOf(int couleurRGB) {
		// Masking after the arithmetic shift gives 0-255 even for negative ints.
		return couleurRGB >> 24 & 255;
	}

	public static Color getLighterColor(int rgbColor) {
		// A value from ColorRegistry takes priority. Otherwise each channel rises by 64 with a
		// ceiling at 255 and alpha is kept, so 0xFFE01000 gives 0xFFFF5040.
		Color lighter;
		if ((lighter = ColorRegistry.getLighter(rgbColor)) == null) {
			int red = redOf(rgbColor);
			int green = greenOf(rgbColor);
			int blue = blueOf(rgbColor);
			int alpha = alphaOf(rgbColor);
			lighter = cachedColor(packArgb(Math.min(255, red + 64), Math.min(255, green + 64), Math.min(255, blue + 64), alpha));
		}

		return lighter;
	}

	// Swaps red and blue and forces full opacity.
	public static int forceOpaqueArgb(final int rgbColor) {
		// For example, 0x00112233 gives 0xFF332211.
		int low = rgbColor & 255;
		int middle = rgbColor >> 8 & 255;
		return low << 16 | -16777216 | middle << 8 | (rgbColor & 16711680) >> 16;
	}

	public static final int greenOf(int couleurRGB) {
		return couleurRGB >> 8 & 255;
	}

	public static final String toHexString(int rgbColor) {
		// Writes each channel as two lower-case hex digits and leaves out alpha, so 0xFF0A0B0C
		// gives "#0a0b0c".
		StringBuilder hex = new StringBuilder(7);
		hex.append('#');
		String redHex = Integer.toHexString(redOf(rgbColor));
		if (redHex.length() == 1)
			hex.append('0');

		hex.append(redHex);
		String greenHex = Integer.toHexString(greenOf(rgbColor));
		if (greenHex.length() == 1)
			hex.append('0');

		hex.append(greenHex);
		String blueHex = Integer.toHexString(blueOf(rgbColor));
		if (blueHex.length() == 1)
			hex.append('0');

		return hex.append(blueHex).toString();
	}

	public static int invertColor(int rgbColor) {
		// Each color channel becomes 255 minus itself while alpha is kept, so 0x80102030 gives
		// 0x80EFDFCF.
		int alpha = alphaOf(rgbColor);
		int red = redOf(rgbColor);
		int green = greenOf(rgbColor);
		return (alpha & 255) << 24 | (255 - red & 255) << 16 | (255 - green & 255) << 8 | (255 - blueOf(rgbColor) & 255) << 0;
	}

	public static final boolean isBlack(int rgbColor) {
		return redOf(rgbColor) == 0 && greenOf(rgbColor) == 0 && blueOf(rgbColor) == 0;
	}

	public static final int redOf(int rgbColor) {
		return rgbColor >> 16 & 255;
	}

	public static final Color cachedColor(int rgbColor) {
		// While a returned Color is still referenced elsewhere, the same int returns the same
		// instance. Once it has been collected, a new one is created and stored in its place.
		Integer key = new Integer(rgbColor);
		WeakReference reference = (WeakReference) colorCache.get(key);
		Color color;
		if (reference != null) {
			color = (Color) reference.get();
			if (color != null)
				return color;
		}

		color = new Color(rgbColor);
		colorCache.put(key, new WeakReference(color));
		// periodically drop entries whose colors were collected
		if (colorCache.size() % 5 == 0) {
			// Runs only when the size after the put is a multiple of 5. Putting a key that is
			// already present does not change the size.
			Iterator keys = colorCache.keySet().iterator();

			while (keys.hasNext()) {
				Integer cachedKey = (Integer) keys.next();
				// Removal goes through the iterator, because removing from the map during
				// iteration would throw ConcurrentModificationException.
				if (((WeakReference) colorCache.get(cachedKey)).get() == null)
					keys.remove();
			}
		}

		return color;
	}

	public static int[] rgbToHsl(int rgbColor) {
		// Alpha is ignored. The result is {hue 0-359, saturation 0-100, lightness 0-100}.
		double red = (rgbColor >> 16 & 255) / 255.0D;
		double green = (rgbColor >> 8 & 255) / 255.0D;
		double blue = (rgbColor >> 0 & 255) / 255.0D;
		double min = Math.min(red, Math.min(green, blue));
		double max = Math.max(red, Math.max(green, blue));
		double delta = max - min;
		double sum = max + min;
		double lightness = sum / 2.0D;
		double hue;
		double saturation;
		// Equal channels are grays, with hue and saturation both 0.
		if (max == min) {
			hue = 0.0D;
			saturation = 0.0D;
		} else {
			// The saturation denominator depends on which side of 50% the lightness lies, which
			// keeps saturation within 0 to 1.
			if (lightness <= 0.5D) {
				saturation = delta / sum;
			} else {
				saturation = delta / (2.0D - sum);
			}

			double redDistance = (max - red) / delta;
			double greenDistance = (max - green) / delta;
			double blueDistance = (max - blue) / delta;
			if (red == max) {
				// For pure red, both distances are 1, so the hue is 60 × 6 = 360.
				hue = 60.0D * (6.0D + blueDistance - greenDistance);
			} else if (green == max) {
				hue = 60.0D * (2.0D + redDistance - blueDistance);
			} else {
				hue = 60.0D * (4.0D + greenDistance - redDistance);
			}
		}

		// The modulo maps results that round to 360, such as pure red, back to 0.
		int hueDegrees = (int) Math.round(hue < 0.0D ? hue + 360.0D : hue) % 360;
		int lightnessPercent = Math.max(0, Math.min((int) Math.round(100.0D * lightness), 100));
		int saturationPercent = Math.max(0, Math.min((int) Math.round(saturation * 100.0D), 100));
		return new int[]{hueDegrees, saturationPercent, lightnessPercent};
	}

	public static final int blueOf(int rgbColor) {
		return rgbColor >> 0 & 255;
	}

	private static String decode(char[] chars) {
		// XORs each char in place with one of five fixed keys chosen by its position modulo 5,
		// then interns the result, so equal strings share one instance.
		int length = chars.length;

		for (int index = 0; length > index; ++index) {
			char current = chars[index];
			byte key;
			switch (index % 5) {
				case 0:
					key = 106;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 8;
			}

			chars[index] = (char) (current ^ key);
		}

		return (new String(chars)).intern();
	}

	private static char[] toChars(String text) {
		// Only a one-char array gets an extra XOR with 8 before decode is applied.
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 8);
		}

		return chars;
	}


}
