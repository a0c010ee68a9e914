/*
 * Plain holder of public TextView references for four employee items, with a txt_ and an edit_
 * pair for each.
 */
package app.free.personaltax;

import android.widget.TextView;

public class PersonalView {
	public TextView txt_personal_yanglao;
	public TextView edit_personal_yanglao;
	public TextView txt_personal_yiliao;
	public TextView edit_personal_yiliao;
	public TextView txt_personal_shiye;
	public TextView edit_personal_shiye;
	public TextView txt_personal_gjj;
	public TextView edit_personal_gjj;
}
