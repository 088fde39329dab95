/*
 * Reports the root path of Android's external storage, read through the Environment API, as a
 * language string.
 */
package fr.pcsoft.wdjava.api;

import android.os.Environment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIStorage
{
	/**
	 * The root of the external storage (this device has one).
	 */
	public static WDObjet sysRepStockageExterne(int numero, int type)
	{
		return new WDChaineU(Environment.getExternalStorageDirectory().getPath());
	}
}
