/*
 * Holds employer contribution state: two bases, six percentage rates and six computed amounts.
 * Callers set the bases and rates, then call make, which multiplies them into the amounts. The
 * getters return each amount rounded to two decimals, and the total sums those rounded values.
 * Getters return what make last stored, so they give zero before the first make and stale values
 * if a setter runs without a following make.
 */
package app.free.personaltax;

public class CompanyTax {
	//计算用的基数
	private float base;
	/**
	 * Base for the housing fund item only; the other five items use base.
	 */
	private float gjjbase;
	//其他计算变量
	private float company_yanglao_tax;
	private float company_yiliao_tax;
	private float company_shiye_tax;
	private float company_gongshang_tax;
	private float company_shengyu_tax;
	private float company_gjj_tax;
	//其他变量比例
	private float company_yanglao_rate;
	private float company_yiliao_rate;
	private float company_shiye_rate;
	private float company_gongshang_rate;
	private float company_shengyu_rate;
	private float company_gjj_rate;
	
	//无参构造
	public CompanyTax() {
		
	}
	//有参构造
	public CompanyTax(float _base){
		this.base = _base;
	}
	//设置基数
	public void setBase(float _base){
		this.base = _base;
	}
	public void setGjjBase(float _gjjbase){
		this.gjjbase = _gjjbase;
	}
	//按比例计算养老、医疗、失业、工伤、生育、公积金
	public void make(){
		// The fund amount uses gjjbase and the other five use base, e.g. base 5000 at pension rate
		// 20 gives 5000 × 0.2 = 1000.
		company_yanglao_tax = this.base * company_yanglao_rate;
		company_yiliao_tax = this.base * company_yiliao_rate;
		company_shiye_tax = this.base * company_shiye_rate;
		company_gongshang_tax = this.base * company_gongshang_rate;
		company_shengyu_tax = this.base * company_shengyu_rate;
		company_gjj_tax = this.gjjbase * company_gjj_rate;
	}
	
	public void company_yanglao_rate(float _rate){
		// Takes a percentage and stores it as a fraction, e.g. 0.3 becomes 0.003; each rate setter
		// here does the same.
		company_yanglao_rate = 0.01f * _rate;
	}
	public void company_yiliao_rate(float _rate){
		company_yiliao_rate = 0.01f * _rate;
	}
	public void company_shiye_rate(float _rate){
		company_shiye_rate = 0.01f * _rate;
	}
	public void company_gongshang_rate(float _rate){
		company_gongshang_rate = 0.01f * _rate;
	}
	public void company_shengyu_rate(float _rate){
		company_shengyu_rate = 0.01f * _rate;
	}
	public void company_gjj_rate(float _rate){
		company_gjj_rate = 0.01f * _rate;
	}
	//获取结果	
	public float company_yanglao_tax(){
		return FloatHelper.ToDecimal(company_yanglao_tax);
	}
	public float company_yiliao_tax(){
		return FloatHelper.ToDecimal(company_yiliao_tax);
	}
	public float company_shiye_tax(){
		return FloatHelper.ToDecimal(company_shiye_tax);
	}
	public float company_gongshang_tax(){
		return FloatHelper.ToDecimal(company_gongshang_tax);
	}
	public float company_shengyu_tax(){
		return FloatHelper.ToDecimal(company_shengyu_tax);
	}
	public float company_gjj_tax(){
		return FloatHelper.ToDecimal(company_gjj_tax);
	}
	public float company_total_tax(){
		// Adds the already rounded item amounts, then rounds again to trim float error left in the
		// sum.
		float f = company_yanglao_tax() + company_yiliao_tax() + 
				  company_shiye_tax() + company_gongshang_tax() + 
				  company_shengyu_tax()+ company_gjj_tax();
		return FloatHelper.ToDecimal(f);
	}
	
	
	
}
