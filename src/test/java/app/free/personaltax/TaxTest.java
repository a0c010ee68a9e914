/*
 * Checks FloatHelper rounding and the arithmetic of PersonalTax and CompanyTax. Each tax test sets
 * bases and percent rates, calls make(), then reads the results.
 */
package app.free.personaltax;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaxTest {

	@Test
	public void toDecimalRoundsHalfUpToTwoPlaces() {
		// A delta of 0 demands exact float equality.
		assertEquals(12.35f, FloatHelper.ToDecimal(12.345678f), 0f);
		assertEquals(0.13f, FloatHelper.ToDecimal(0.125f), 0f);
		// Negative halves round away from zero.
		assertEquals(-0.13f, FloatHelper.ToDecimal(-0.125f), 0f);
		assertEquals(0.12f, FloatHelper.ToDecimal(0.124f), 0f);
	}

	@Test
	public void personalRatesArePercentWithFixedMedicalThree() {
		PersonalTax p = new PersonalTax();
		p.setBase(5000);
		p.setGjjBase(4000);
		p.personal_yanglao_rate(8);
		p.personal_yiliao_rate(2);
		p.personal_shiye_rate(0.2f);
		p.personal_gjj_rate(12);
		p.make();
		assertEquals(400f, p.personal_yanglao_tax(), 0f);
		// Yiliao is 2% of 5000 plus a fixed 3, giving 103. The gjj share uses the separate 4000
		// base: 12% gives 480.
		assertEquals(103f, p.personal_yiliao_tax(), 0f);
		assertEquals(10f, p.personal_shiye_tax(), 0f);
		assertEquals(480f, p.personal_gjj_tax(), 0f);
		assertEquals(993f, p.personal_total_tax(), 0f);
	}

	@Test
	public void companyRatesArePercentWithFundOnItsOwnBase() {
		CompanyTax c = new CompanyTax();
		c.setBase(5000);
		c.setGjjBase(4000);
		c.company_yanglao_rate(20);
		c.company_yiliao_rate(10);
		c.company_shiye_rate(1);
		c.company_gongshang_rate(0.3f);
		c.company_shengyu_rate(0.8f);
		c.company_gjj_rate(12);
		c.make();
		assertEquals(1000f, c.company_yanglao_tax(), 0f);
		assertEquals(500f, c.company_yiliao_tax(), 0f);
		assertEquals(50f, c.company_shiye_tax(), 0f);
		assertEquals(15f, c.company_gongshang_tax(), 0f);
		assertEquals(40f, c.company_shengyu_tax(), 0f);
		assertEquals(480f, c.company_gjj_tax(), 0f);
		// Gongshang is 0.3% of 5000, giving 15, and shengyu 0.8%, giving 40. The total is
		// 1000+500+50+15+40+480 = 2085.
		assertEquals(2085f, c.company_total_tax(), 0f);
	}
}
