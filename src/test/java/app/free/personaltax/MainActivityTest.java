package app.free.personaltax;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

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
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null), id);
				}
			}
		}
	}
}
