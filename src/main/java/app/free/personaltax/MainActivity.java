/*
 * Reads wage, base and rate fields, feeds them into a PersonalTax and a CompanyTax, and writes
 * each contribution and total back to the screen. Editing the wage re-derives both bases and
 * refreshes contributions. The calc button also computes income tax on wage minus personal
 * contributions and fills in net pay and tax. Picking a city fills every rate field and the wage
 * cap with fixed values. All field access goes through getFloatById and setValueById, which
 * swallow errors.
 */
package app.free.personaltax;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

public class MainActivity extends BaseActivity {

	private EditText wageText;

	private ArrayAdapter<String> typeAdapter;
	private Spinner typeSpinner;
	private ArrayAdapter<String> cityAdapter;
	private Spinner citySpinner;
	/**
	 * Its lists are the live backing data of the two spinner adapters, so the bind methods clear
	 * and refill them in place.
	 */
	private MainModel model = new MainModel();
	/**
	 * Counts showAd calls; it starts at 0 and is only ever incremented.
	 */
	private int showTimes;
	private Resources res;

	/**
	 * Both calculators are created once and reused; each calc method overwrites all their inputs
	 * before calling make.
	 */
	private PersonalTax pTax;
	private CompanyTax cTax;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		res = getResources();
		// 初始化广告
		addAd();
		// 初始化计算对象
		pTax = new PersonalTax();
		cTax = new CompanyTax();
		// 绑定数据

		try {
			bindType();
			bindCity();
			setEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On this first call showTimes is 0, so no pop-up appears, and the count becomes 1.
		showAd();
	}

	// 添加广告
	private void addAd() {
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "qq", this);
		AppConnect.getInstance(this).initPopAd(this);

	}

	// 显示广告
	private void showAd() {
		// Fires when the count is 2, 7, 12 and so on; after the call in onCreate, that is the
		// second successful calculation and every fifth one after it.
		if (showTimes % 5 == 2) {
			AppConnect.getInstance(this).showPopAd(this);
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.ad_tips),
					Toast.LENGTH_LONG).show();
		}
		showTimes++;
	}

	// 设置相关的事件
	// 绑定相关交互事件
	private void setEvent() {
		// 计算方法
		Button calcButton = (Button) findViewById(R.id.button_calc);
		calcButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rewrites the wage as a truncated integer, e.g. 5000.7 becomes 5000, or clears it
				// when zero, negative or unparsable. The write fires the wage watcher, so bases
				// and contributions refresh before the checks below.
				float base = getFloatById(R.id.edit_money_before);
				if (base > 0) {
					setValueById(R.id.edit_money_before,
							String.valueOf((int) base));
				} else{
					setValueById(R.id.edit_money_before,
							"");
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// 检查工资下限
				if (base < 1591) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"工资这么点，赶紧辞职吧", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP, 0, 200);
					toast.show();
				} else {
					// 计算税基
					calcPerson();
					calcCompany();
					calcTax();
					showAd();
				}
			}
		});

		// 工资输入变化时触发
		wageText = (EditText) findViewById(R.id.edit_money_before);
		wageText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 输入框内容改变时自动更新基数
				float base = getFloatById(R.id.edit_money_before);
				float sb = getFloatById(R.id.edit_sb_base);
				float gjj = getFloatById(R.id.edit_gjj_base);
				float top = getFloatById(R.id.edit_top);

				if (base > top) {
					base = top;
				}
				// Each base follows the wage upward, never below its floor. At or below the current base it
				// stays unchanged, unless the wage is under the floor, which sets the floor value. For
				// example, a wage of 2000 sets the social base to 3134 and the fund base to 2000.
				if (base > sb) {
					// Only the wage field has this watcher, so writing the base fields here does
					// not trigger it again.
					setValueById(R.id.edit_sb_base, String.valueOf(Math.max(base, 3134f)));
				} else {
					if (base < 3134)
						setValueById(R.id.edit_sb_base, String.valueOf(3134f));
				}
				if (base > gjj) {
					setValueById(R.id.edit_gjj_base, String.valueOf(Math.max(base, 1591f)));
				} else {
					if (base < 1591)
						setValueById(R.id.edit_gjj_base, String.valueOf(1591f));
				}

				// Contributions refresh on every edit, but income tax and net pay update only from
				// the calc button.
				calcPerson();
				calcCompany();
			}
		});
	}

	// 计算个人项
	private void calcPerson() {
		pTax.setBase(getFloatById(R.id.edit_sb_base));
		pTax.setGjjBase(getFloatById(R.id.edit_gjj_base));
		pTax.personal_yanglao_rate(getFloatById(R.id.edit_personal_yanglao_rate));
		pTax.personal_yiliao_rate(getFloatById(R.id.edit_personal_yiliao_rate));
		pTax.personal_shiye_rate(getFloatById(R.id.edit_personal_shiye_rate));
		pTax.personal_gjj_rate(getFloatById(R.id.edit_personal_gjj_rate));
		pTax.make();
		setValueById(R.id.txt_personal_yanglao,
				String.valueOf(pTax.personal_yanglao_tax()));
		setValueById(R.id.txt_personal_yiliao,
				String.valueOf(pTax.personal_yiliao_tax()));
		setValueById(R.id.txt_personal_shiye,
				String.valueOf(pTax.personal_shiye_tax()));
		setValueById(R.id.txt_personal_gjj,
				String.valueOf(pTax.personal_gjj_tax()));
		setValueById(R.id.txt_tax_personal_all,
				String.valueOf(pTax.personal_total_tax()));
	}

	/**
	 * Returns 0 when the view is missing or its text is empty or not a number, e.g. "" or "12a".
	 */
	private float getFloatById(int id) {
		float value = 0.0f;
		try {
			TextView t = (TextView) findViewById(id);
			value = Float.parseFloat(t.getText().toString());
		} catch (Exception ex) {

		}
		return value;
	}

	/**
	 * Any failure, such as a missing view, is silently ignored, so a wrong id leaves the screen
	 * unchanged.
	 */
	private void setValueById(int id, String value) {
		try {
			TextView t = (TextView) findViewById(id);
			t.setText(value);
		} catch (Exception ex) {

		}
	}

	// 计算公司项
	private void calcCompany() {
		// Reads the same base fields as calcPerson, so both sides compute from the same bases.
		cTax.setBase(getFloatById(R.id.edit_sb_base));
		cTax.setGjjBase(getFloatById(R.id.edit_gjj_base));
		cTax.company_yanglao_rate(getFloatById(R.id.edit_company_yanglao_rate));
		cTax.company_yiliao_rate(getFloatById(R.id.edit_company_yiliao_rate));
		cTax.company_shiye_rate(getFloatById(R.id.edit_company_shiye_rate));
		cTax.company_gongshang_rate(getFloatById(R.id.edit_company_gongshang_rate));
		cTax.company_shengyu_rate(getFloatById(R.id.edit_company_shengyu_rate));
		cTax.company_gjj_rate(getFloatById(R.id.edit_company_gjj_rate));
		cTax.make();
		setValueById(R.id.txt_company_yanglao,
				String.valueOf(cTax.company_yanglao_tax()));
		setValueById(R.id.txt_company_yiliao,
				String.valueOf(cTax.company_yiliao_tax()));
		setValueById(R.id.txt_company_shiye,
				String.valueOf(cTax.company_shiye_tax()));
		setValueById(R.id.txt_company_gongshang,
				String.valueOf(cTax.company_gongshang_tax()));
		setValueById(R.id.txt_company_shengyu,
				String.valueOf(cTax.company_shengyu_tax()));
		setValueById(R.id.txt_company_gjj,
				String.valueOf(cTax.company_gjj_tax()));
		setValueById(R.id.txt_tax_company_all,
				String.valueOf(cTax.company_total_tax()));
	}

	// 计算个税
	private void calcTax() {
		// Taxable pay is gross minus the rounded personal total shown on screen. For example, a
		// wage of 10000 with both bases at 10000 and the city rates gives a total of 800 + 203 +
		// 20 + 1200 = 2223, so tax_base is 7777, tax is 322.7 and net pay is 7454.3.
		float money = getFloatById(R.id.edit_money_before);
		float tax_money = getFloatById(R.id.txt_tax_personal_all);
		float tax_base = money - tax_money;
		float tax = getTax(tax_base);
		setValueById(R.id.edit_money_after,
				String.valueOf(FloatHelper.ToDecimal(tax_base - tax)));
		setValueById(R.id.edit_money_tax,
				String.valueOf(FloatHelper.ToDecimal(tax)));
	}

	// base:计算税基，起征点为3500
	private float getTax(float base) {
		float tax = 0;
		if ((base - 3500) > 80000) {
			tax = 0.45f * (base - 3500) - 13505;
		} else if ((base - 3500) > 55000) {
			tax = 0.35f * (base - 3500) - 5505;
		} else if ((base - 3500) > 35000) {
			tax = 0.30f * (base - 3500) - 2755;
		} else if ((base - 3500) > 9000) {

			tax = 0.25f * (base - 3500) - 1005;
		} else if ((base - 3500) > 4500) {
			tax = 0.20f * (base - 3500) - 555;
		} else if ((base - 3500) > 1500) {
			tax = 0.10f * (base - 3500) - 105;
		} else if ((base - 3500) > 0) {
			tax = 0.03f * (base - 3500);
		}
		return tax;

	}

	// 绑定类型数据到下拉框
	private void bindType() {
		// Clearing first keeps repeated calls from duplicating entries in the shared list.
		model.typeList.clear();
		String[] types = res.getStringArray(R.array.types);
		for (String s : types) {
			model.typeList.add(s);
		}
		typeSpinner = (Spinner) this.findViewById(R.id.spinner_type);
		typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, model.typeList);
		typeAdapter
				.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		typeSpinner.setAdapter(typeAdapter);
	}

	// 绑定城市变量至下拉框
	private void bindCity() {
		model.cityList.clear();
		String[] cities = res.getStringArray(R.array.cities);
		for (String s : cities) {
			model.cityList.add(s);
		}
		citySpinner = (Spinner) this.findViewById(R.id.spinner_current_city);
		cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, model.cityList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		citySpinner.setAdapter(cityAdapter);
		// The spinner reports its initial selection after layout, which fills the rate fields and
		// the cap at startup.
		citySpinner.setOnItemSelectedListener(new SpinnerSelectedListener());
	}

	/******************** 菜单事件 **********************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty.
		return true;
	}

	/******************** 下拉框的事件 **************************/
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			setCityRate(position);
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

		// 设置各项比例，目前所有城市使用相同的值
		private void setCityRate(int index) {
			// Shows the raw position as a toast and writes the same values for any position. Rates
			// are percentages that the calculators divide by 100. Writing them does not recompute
			// results; those refresh on the next wage edit or calc press.
			showMsg(String.valueOf(index));
			MainActivity.this.setValueById(R.id.edit_personal_yanglao_rate, "8");
			MainActivity.this.setValueById(R.id.edit_personal_yiliao_rate, "2");
			MainActivity.this.setValueById(R.id.edit_personal_shiye_rate, "0.2");
			MainActivity.this.setValueById(R.id.edit_personal_gjj_rate, "12");

			MainActivity.this.setValueById(R.id.edit_company_yanglao_rate, "20");
			MainActivity.this.setValueById(R.id.edit_company_yiliao_rate, "10");
			MainActivity.this.setValueById(R.id.edit_company_shiye_rate, "1");
			MainActivity.this.setValueById(R.id.edit_company_gongshang_rate, "0.3");
			MainActivity.this.setValueById(R.id.edit_company_shengyu_rate, "0.8");
			MainActivity.this.setValueById(R.id.edit_company_gjj_rate, "12");

			// The wage watcher uses this cap to limit the wage before deriving the bases.
			MainActivity.this.setValueById(R.id.edit_top, "15669");
		}
	}

	/******************** 消息显示 **************************/
	public void showMsg(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}
}
