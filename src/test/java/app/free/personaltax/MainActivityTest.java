/*
 * Drives MainActivity under Robolectric the way a user would, by typing into fields, clicking the
 * calculate button, picking spinner items and pressing back, then checking the shown text and
 * toasts. Each test starts from a fresh activity built in open(). Small helpers find views by
 * resource id and compare the strings they display. The city spinner test idles the main looper so
 * the selection listener runs before its assertions.
 */
package app.free.personaltax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(MainActivity.class);
		// Idling runs whatever was posted to the main thread during setup, so that work is done
		// before any test reads a field.
		ShadowLooper.idleMainLooper();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void type(int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	// 用户点在工资输入框后按“计算”
	private void calc(String wage) {
		EditText wageText = activity.findViewById(R.id.edit_money_before);
		wageText.setText(wage);
		// setText does not focus a view, so the shadow is told the wage box is focused;
		// getCurrentFocus then returns it while the click handler runs.
		shadowOf(activity).setCurrentFocus(wageText);
		activity.findViewById(R.id.button_calc).performClick();
	}

	/**
	 * Ids and values are paired by position, so values needs at least as many entries as ids or
	 * indexing throws.
	 */
	private void assertTexts(int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(ids[i]));
		}
	}

	@Test
	public void opensWithSpinnersAndFirstCityRates() {
		Resources res = activity.getResources();
		String[] types = res.getStringArray(R.array.types);
		String[] cities = res.getStringArray(R.array.cities);
		Spinner typeSpinner = activity.findViewById(R.id.spinner_type);
		Spinner citySpinner = activity.findViewById(R.id.spinner_current_city);
		assertEquals(types.length, typeSpinner.getCount());
		// Checking the last item confirms the adapter holds the whole array.
		assertEquals(types[types.length - 1], typeSpinner.getItemAtPosition(types.length - 1));
		assertEquals(cities.length, citySpinner.getCount());
		assertEquals(cities[0], citySpinner.getSelectedItem());
		assertTexts(new int[] { R.id.edit_personal_yanglao_rate, R.id.edit_personal_yiliao_rate,
				R.id.edit_personal_shiye_rate, R.id.edit_personal_gjj_rate },
				"8", "2", "0.2", "12");
		assertTexts(new int[] { R.id.edit_company_yanglao_rate, R.id.edit_company_yiliao_rate,
				R.id.edit_company_shiye_rate, R.id.edit_company_gongshang_rate,
				R.id.edit_company_shengyu_rate, R.id.edit_company_gjj_rate, R.id.edit_top },
				"20", "10", "1", "0.3", "0.8", "12", "15669");
	}

	@Test
	public void compiledResourcesKeepTheIdsOfR() throws Exception {
		Resources res = activity.getResources();
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				int id = res.getIdentifier(f.getName(), type.getSimpleName(), activity.getPackageName());
				// getIdentifier returns 0 when no resource of that type has the name, so such
				// fields are skipped instead of failing.
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null), id);
				}
			}
		}
	}

	@Test
	public void typingWageUpdatesContributions() {
		type(R.id.edit_money_before, "10000");
		// Both bases take the wage as a float string. Each contribution is the rate in percent of
		// the base: yiliao is 2% of 10000 plus a fixed 3, giving 203. The personal total is
		// 800+203+20+1200 = 2223.
		assertTexts(new int[] { R.id.edit_sb_base, R.id.edit_gjj_base }, "10000.0", "10000.0");
		assertTexts(new int[] { R.id.txt_personal_yanglao, R.id.txt_personal_yiliao,
				R.id.txt_personal_shiye, R.id.txt_personal_gjj, R.id.txt_tax_personal_all },
				"800.0", "203.0", "20.0", "1200.0", "2223.0");
		// The company total is 2000+1000+100+30+80+1200 = 4410.
		assertTexts(new int[] { R.id.txt_company_yanglao, R.id.txt_company_yiliao,
				R.id.txt_company_shiye, R.id.txt_company_gongshang, R.id.txt_company_shengyu,
				R.id.txt_company_gjj, R.id.txt_tax_company_all },
				"2000.0", "1000.0", "100.0", "30.0", "80.0", "1200.0", "4410.0");
	}

	@Test
	public void basesFollowWageUpwardBetweenFloorAndCap() {
		int[] bases = { R.id.edit_sb_base, R.id.edit_gjj_base };
		type(R.id.edit_money_before, "2000");
		// 2000 is below the floor of 3134, so the sb base is raised to it, while the gjj base
		// keeps 2000.
		assertTexts(bases, "3134.0", "2000.0");
		type(R.id.edit_money_before, "20000");
		assertTexts(bases, "15669.0", "15669.0");
		type(R.id.edit_money_before, "5000");
		// A lower wage does not pull either base back down from 15669.
		assertTexts(bases, "15669.0", "15669.0");
		// Clearing the sb base lets the next wage set it again, and 2000 lands on the floor once
		// more.
		type(R.id.edit_sb_base, "");
		type(R.id.edit_money_before, "2000");
		assertEquals("3134.0", text(R.id.edit_sb_base));
	}

	@Test
	public void calculateShowsTakeHomePayAndTax() {
		calc("10000");
		// Taxable income is 10000-2223 = 7777, and 4277 of it lies above 3500. The tax is 45 + 0.1
		// × 2777 = 322.7, and take-home pay is 7777-322.7 = 7454.3.
		assertEquals("7454.3", text(R.id.edit_money_after));
		assertEquals("322.7", text(R.id.edit_money_tax));
	}

	@Test
	public void calculateRewritesDecimalWageAndRejectsLowOrEmptyWage() {
		calc("10000.9");
		// The fraction is dropped, not rounded.
		assertEquals("10000", text(R.id.edit_money_before));
		String after = text(R.id.edit_money_after);
		String tax = text(R.id.edit_money_tax);
		for (String wage : new String[] { "1590", "" }) {
			// Resetting makes the latest toast come from this calculation only.
			ShadowToast.reset();
			calc(wage);
			assertEquals("工资这么点，赶紧辞职吧", ShadowToast.getTextOfLatestToast());
			// The rejected wages leave the results of the 10000.9 run on screen.
			assertEquals(after, text(R.id.edit_money_after));
			assertEquals(tax, text(R.id.edit_money_tax));
		}
	}

	@Test
	public void taxBracketsAtTheirEdges() {
		// 个人比例清零后只剩医疗的固定 3 元，税基 = 工资 - 3
		for (int id : new int[] { R.id.edit_personal_yanglao_rate, R.id.edit_personal_yiliao_rate,
				R.id.edit_personal_shiye_rate, R.id.edit_personal_gjj_rate }) {
			type(id, "0");
		}
		// 超过 3500 的部分 -> 税额
		float[][] cases = { { 0, 0 }, { 1, 0.03f }, { 1500, 45 }, { 1501, 45.1f }, { 4500, 345 },
				{ 4501, 345.2f }, { 9000, 1245 }, { 9001, 1245.25f }, { 35000, 7745 },
				{ 35001, 7745.3f }, { 55000, 13745 }, { 55001, 13745.35f }, { 80000, 22495 },
				{ 80001, 22495.45f } };
		for (float[] c : cases) {
			// With wage = excess + 3503, removing the fixed 3 and the 3500 threshold leaves
			// exactly the excess as income to be taxed.
			calc(String.valueOf((int) c[0] + 3503));
			// The 0.01 tolerance absorbs float error in values such as 13745.35.
			assertEquals("above " + c[0], c[1], Float.parseFloat(text(R.id.edit_money_tax)), 0.01f);
		}
	}

	@Test
	public void everyFifthCalculationFromTheSecondShowsPopAd() {
		String tips = activity.getString(R.string.ad_tips);
		calc("10000");
		// The first calculation shows no ad tip; the second one does.
		assertFalse(ShadowToast.showedToast(tips));
		calc("10000");
		assertEquals(tips, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickingCityShowsIndexAndWritesRates() {
		type(R.id.edit_personal_yanglao_rate, "5");
		type(R.id.edit_top, "1");
		Spinner citySpinner = activity.findViewById(R.id.spinner_current_city);
		citySpinner.setSelection(2);
		// Idling lets the selection listener run.
		ShadowLooper.idleMainLooper();
		assertEquals("2", ShadowToast.getTextOfLatestToast());
		// The chosen city's rates overwrite the earlier edits of 5 and 1.
		assertEquals("8", text(R.id.edit_personal_yanglao_rate));
		assertEquals("15669", text(R.id.edit_top));
	}

	@Test
	public void firstBackPressOnlyShowsHint() {
		// A return of true means the key was consumed.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
