/*
 * Mirrors the employer calculator for four employee items: set bases and percentage rates, call
 * make to multiply them, then read amounts rounded to two decimals. The medical getter adds a
 * fixed 3 before rounding, and that amount flows into the total.
 */
package app.free.personaltax;

public class PersonalTax {
	// 计算用的基数
	private float base;
	private float gjjbase;
	// 其他计算变量
	private float personal_yanglao_tax;
	private float personal_yiliao_tax;
	private float personal_shiye_tax;
	private float personal_gjj_tax;
	// 其他变量比例
	private float personal_yanglao_rate;
	private float personal_yiliao_rate;
	private float personal_shiye_rate;
	private float personal_gjj_rate;

	// 无参构造
	public PersonalTax() {

	}

	// 有参构造
	public PersonalTax(float _base) {
		this.base = _base;
	}

	// 设置基数
	public void setBase(float _base) {
		this.base = _base;
	}

	public void setGjjBase(float _gjjbase) {
		this.gjjbase = _gjjbase;
	}

	// 按比例计算养老、医疗、失业、公积金
	public void make() {
		// Pension, medical and unemployment use base, and the fund item uses gjjbase, e.g. base
		// 5000 at rate 8 gives 400.
		personal_yanglao_tax = this.base * personal_yanglao_rate;
		personal_yiliao_tax = this.base * personal_yiliao_rate;
		personal_shiye_tax = this.base * personal_shiye_rate;
		personal_gjj_tax = this.gjjbase * personal_gjj_rate;
	}

	public void personal_yanglao_rate(float _rate) {
		personal_yanglao_rate = 0.01f * _rate;
	}

	public void personal_yiliao_rate(float _rate) {
		personal_yiliao_rate = 0.01f * _rate;
	}

	public void personal_shiye_rate(float _rate) {
		personal_shiye_rate = 0.01f * _rate;
	}

	public void personal_gjj_rate(float _rate) {
		personal_gjj_rate = 0.01f * _rate;
	}

	// 获取结果
	public float personal_yanglao_tax() {
		return FloatHelper.ToDecimal(personal_yanglao_tax);
	}

	public float personal_yiliao_tax() {
		// Adds 3 to the stored amount on every read, e.g. base 5000 at rate 2 gives 100 + 3 = 103.
		return FloatHelper.ToDecimal(personal_yiliao_tax + 3);
	}

	public float personal_shiye_tax() {
		return FloatHelper.ToDecimal(personal_shiye_tax);
	}

	public float personal_gjj_tax() {
		return FloatHelper.ToDecimal(personal_gjj_tax);
	}

	/**
	 * Sums the rounded getters, so the medical extra 3 is included.
	 */
	public float personal_total_tax() {
		float f = personal_yanglao_tax() + personal_yiliao_tax()
				+ personal_shiye_tax() + personal_gjj_tax();
		return FloatHelper.ToDecimal(f);
	}

}
