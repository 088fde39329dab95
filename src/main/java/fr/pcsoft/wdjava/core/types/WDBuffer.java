/*
 * Holds raw bytes and never holds null, because null is stored as an empty array. Strings convert
 * to and from bytes with Windows-1252, one byte per character.
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.Charset;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Bytes. Read as a string, each byte is an Ansi (Windows-1252) character.
 */
public class WDBuffer extends WDObjet
{
	public static final Charset ANSI = Charset.forName("windows-1252");

	private byte[] valeur;

	public WDBuffer()
	{
		this(new byte[0]);
	}

	public WDBuffer(byte[] valeur)
	{
		this.valeur = valeur == null ? new byte[0] : valeur;
	}

	public byte[] getDonnees()
	{
		// Returns the internal array itself, so changes made to it change this buffer.
		return valeur;
	}

	@Override
	public String getString()
	{
		return new String(valeur, ANSI);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur == null ? null : valeur.getValeur();
		if (v instanceof WDBuffer)
		{
			// Another buffer's bytes are cloned, so the two buffers never share one array. Any
			// other value goes to WDObjet's own conversion.
			this.valeur = ((WDBuffer) v).valeur.clone();
		}
		else
		{
			super.setValeur(v);
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = (valeur == null ? "" : valeur).getBytes(ANSI);
	}
}
