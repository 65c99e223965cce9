package com.quavitec.android.app;

import android.app.Application;

import com.c.a.a.a.b.c;
import com.c.a.b.a.g;
import com.c.a.b.d_2;
import com.c.a.b.e_2;

/**
 * Application类
 * 
 */
public class RecordApp extends Application {

	@Override
	public void onCreate(){
		super.onCreate();

		// maxMemory is in bytes; a quarter of this value is handed to the config below.
		int memClass = (int) Runtime.getRuntime().maxMemory();

		// create image loader config
		e_2 config = new e_2.a_2(this).
				b(3).
				b(new c()).
				a(g.LIFO).
				f(memClass / 4).
				c();

		// ShareImageBuilder calls d_2.a() later, so this config is set here, before any component
		// runs.
		d_2.a().a(config);
	}
}
