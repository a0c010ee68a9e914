/*
 * Gives subclasses a double-press back exit: a first back press shows a toast and records the
 * time, and a second press within 2000 ms closes AppConnect, finishes the activity and ends the
 * process.
 */
package app.free.personaltax;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.waps.AppConnect;

public class BaseActivity extends Activity {    
    private long exitTime = 0;  
	
	@Override    
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
	  if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {    
	      // This is also true on the very first press, because exitTime starts at 0.
	      if ((System.currentTimeMillis() - exitTime) > 2000) {  
	      Toast.makeText(getApplicationContext(), "再按一次，退出程序", Toast.LENGTH_SHORT).show();                                
	      exitTime = System.currentTimeMillis();   
	    }
	    else { 
	    	AppConnect.getInstance(this).close();
	        finish();  
	        System.exit(0);  
	    }  
	    return true;   
	  }  
	  return super.onKeyDown(keyCode, event);    
	}  
}
