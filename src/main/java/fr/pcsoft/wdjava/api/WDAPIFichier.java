/*
 * Wraps file operations for the language: paths arrive as strings, and results leave as WDBooleen
 * or WDChaineU. I/O failures turn into false or an empty string rather than exceptions. Text is
 * always written and read as UTF-8, so a file saved here reloads unchanged.
 */
package fr.pcsoft.wdjava.api;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.utils.StringUtils;

public class WDAPIFichier
{
	/**
	 * The current directory: the application's files directory.
	 */
	public static WDObjet fRepEnCours()
	{
		// Needs WDAppManager's context, which is only set once the first activity has registered
		// itself.
		return new WDChaineU(WDAppManager.getDefaultDirectory().getPath());
	}

	public static String fSep()
	{
		return File.separator;
	}

	public static WDObjet fFichierExiste(String chemin)
	{
		return new WDBooleen(new File(chemin).exists());
	}

	public static WDObjet fSauveTexte(String chemin, WDObjet texte)
	{
		try
		{
			// Files.write creates the file or truncates an existing one, so the whole content is
			// replaced.
			Files.write(new File(chemin).toPath(), texte.getString().getBytes(StandardCharsets.UTF_8));
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			return new WDBooleen(false);
		}
	}

	/**
	 * The file's text, or an empty string when it cannot be read.
	 */
	public static WDObjet fChargeTexte(String chemin)
	{
		try
		{
			return new WDChaineU(new String(Files.readAllBytes(new File(chemin).toPath()), StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			return new WDChaineU("");
		}
	}

	/**
	 * The full paths of the files directly in the mask's folder whose name matches the mask (case
	 * ignored), sorted, one a line (CR LF between them).
	 */
	public static WDObjet fListeFichier(String masque)
	{
		File modele = new File(masque);
		// Only the last path part is a wildcard pattern; the folder part is taken literally, and
		// listFiles does not search subfolders.
		Pattern filtre = Pattern.compile(StringUtils.wildcardToRegex(modele.getName(), true), Pattern.CASE_INSENSITIVE);
		File[] fichiers = modele.getParentFile().listFiles(f -> f.isFile() && filtre.matcher(f.getName()).matches());
		StringBuilder liste = new StringBuilder();
		// listFiles returns null when the folder is missing or unreadable, and that case gives an
		// empty string.
		if (fichiers != null)
		{
			// File sorts by its path, and all paths share one folder, so the files end up ordered
			// by name.
			Arrays.sort(fichiers);
			for (File fichier : fichiers)
			{
				// The separator goes before every path except the first, so the result has no
				// trailing CR LF.
				liste.append(liste.length() > 0 ? "\r\n" : "").append(fichier.getPath());
			}
		}
		return new WDChaineU(liste.toString());
	}
}
