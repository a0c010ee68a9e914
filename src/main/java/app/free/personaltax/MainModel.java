/*
 * Plain data holder whose two lists back the type and city spinners.
 */
package app.free.personaltax;

import java.util.ArrayList;
import java.util.List;

public class MainModel {
	public String city;
	public String type;
	public List<String> typeList = new ArrayList<String>();
	public List<String> cityList = new ArrayList<String>();
}
