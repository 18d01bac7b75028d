/*
 * Holds one keyguard lock shared across calls. disableKeyGuard creates and stores it, and
 * enableKeyGuard needs that earlier call because it uses the lock and then clears it.
 */
package com.ez.door.lock.screen.pattern;

import android.app.KeyguardManager;
import android.content.Context;

public class StaticData {
	
	private static KeyguardManager  km;
	private static KeyguardManager.KeyguardLock kl;
	
	public static void disableKeyGuard(Context con)
	{
		km = (KeyguardManager) con.getSystemService(Context.KEYGUARD_SERVICE);
		kl = km
		.newKeyguardLock("MyKeyguardLock");
		kl.disableKeyguard();

	}
	
	public static void enableKeyGuard()
	{
		kl.reenableKeyguard();
		kl = null;
		km = null;
	}

}
