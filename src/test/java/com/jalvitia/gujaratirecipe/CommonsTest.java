/*
 * Checks Commons against a fresh Robolectric application whose stored settings start empty. First
 * it checks what each getter returns when nothing is stored, then that each setter's value reads
 * back through its getter. Last, it checks the static Page checks and Page.isEmpty.
 */
package com.jalvitia.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The display settings and the page checks. */
@RunWith(RobolectricTestRunner.class)
public class CommonsTest {
	private final Commons commons = new Commons(RuntimeEnvironment.getApplication());

	@Test
	public void defaultsWhenNothingIsStored() {
		// With nothing stored, the size is 18, the style normal, the text centred, the spacing 1
		// and shuffle on.
		assertEquals(18, commons.getTextSize());
		assertEquals(Typeface.NORMAL, commons.getTextStyle());
		assertEquals(Gravity.CENTER, commons.getTextAlignment());
		assertEquals(1, commons.getTextSpacing(), 0);
		assertEquals(Color.rgb(31, 91, 94), commons.getTextColor());
		assertTrue(commons.getShuffel());
		assertEquals(1, commons.getStatus());
	}

	@Test
	public void whatEachSetterStoresItsGetterReads() {
		commons.setTextSize(24);
		assertEquals(24, commons.getTextSize());

		// Style names are mapped whatever their case: "Bold" gives BOLD and "italic" gives ITALIC.
		commons.setTextStyle("Bold");
		assertEquals(Typeface.BOLD, commons.getTextStyle());
		commons.setTextStyle("italic");
		assertEquals(Typeface.ITALIC, commons.getTextStyle());

		commons.setTextAlignment("Left");
		assertEquals(Gravity.LEFT, commons.getTextAlignment());
		commons.setTextAlignment("Right");
		assertEquals(Gravity.RIGHT, commons.getTextAlignment());

		// Each label maps to its multiplier, for example "0.75x" to 0.75. The label is the assert
		// message, so a failure names the spacing that broke.
		String[] spacings = { "0.5x", "0.75x", "2x", "3x", "1x" };
		double[] multipliers = { 0.5, 0.75, 2, 3, 1 };
		for (int i = 0; i < spacings.length; i++) {
			commons.setTextSpacing(spacings[i]);
			assertEquals(spacings[i], multipliers[i], commons.getTextSpacing(), 0);
		}

		// "Default" maps back to rgb(31, 91, 94), the same colour the getter returns when nothing
		// is stored.
		String[] colors = { "Red", "Black", "Green", "Blue", "Default" };
		int[] values = { Color.RED, Color.BLACK, Color.GREEN, Color.BLUE, Color.rgb(31, 91, 94) };
		for (int i = 0; i < colors.length; i++) {
			commons.setTextColor(colors[i]);
			assertEquals(colors[i], values[i], commons.getTextColor());
		}

		commons.setShuffel(false);
		assertFalse(commons.getShuffel());
		commons.setStatus(0);
		assertEquals(0, commons.getStatus());
	}

	@Test
	public void pageChecksIgnoreCaseAndTakeNullAsNoMatch() {
		// The literal "PAGE_RANDOM" must be accepted by isRandom.
		assertTrue(Commons.Page.isRandom("PAGE_RANDOM"));
		assertTrue(Commons.Page.isLike(Commons.Page.LIKE));
		assertTrue(Commons.Page.isIndex(Commons.Page.INDEX));
		assertFalse(Commons.Page.isRandom(Commons.Page.LIKE));
		// A null or empty page gives false rather than throwing.
		assertFalse(Commons.Page.isLike(null));
		assertFalse(Commons.Page.isIndex(""));

		// isEmpty is an instance method, unlike the static checks, so it needs an object. It
		// counts both null and "" as empty.
		Commons.Page page = new Commons.Page();
		assertTrue(page.isEmpty(null));
		assertTrue(page.isEmpty(""));
		assertFalse(page.isEmpty("page"));
	}
}
