/*
 * Main activity that shows the layout and, when the about button is tapped, sends a broadcast with
 * action "com.android.test" and the extra "yaner" set to "broad". Clicks on any other view are
 * ignored.
 */
package com.garsario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garsario.suckad2.R;

public class Entry extends Activity implements OnClickListener
{
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		    case R.id.joyad_about:
		    {
		        Intent it=new Intent("com.android.test");

				it.putExtra("yaner", "broad");
				sendBroadcast(it);
		    }
		        break;
			
		    default:
				break;
		}
	}

	@Override   
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((Button) findViewById(R.id.joyad_about)).setOnClickListener(this);

    }
}
