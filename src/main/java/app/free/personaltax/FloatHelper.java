/*
 * Rounds a float's exact binary value half-up to two decimal places.
 */
package app.free.personaltax;

import java.math.BigDecimal;

public class FloatHelper {

	// 四舍五入保留2位小数
	public static float ToDecimal(float ft) {
		BigDecimal bd = new BigDecimal(ft);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.floatValue();

	}
}
