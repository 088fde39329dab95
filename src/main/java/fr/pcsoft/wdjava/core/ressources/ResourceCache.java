/*
 * Maps resource names to Android resource identifiers and uses that map to open, copy, extract,
 * list and checksum raw resources, resolve them to URIs, and find string, integer, drawable, menu
 * and array identifiers through the platform lookup. registerResource fills the shared static name
 * table, which findResourceId, extractResources and getResourceNames read, so names must be
 * registered before these lookups can find them. Typeface paths are registered the same way and
 * loaded from assets only when first requested. All string constants are built at class load by
 * decodeString, and the rest of the class reads them through the fields and the indexed table.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.SourceException;
import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.ObjectCache;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.PathUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.project.settings.ProjectSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ResourceCache {
	/**
	 * Each constant is produced once at class load by decodeString(prepareChars(...)); only the
	 * directory prefixes, the separator and the scheme prefix are read in this class.
	 */
	public static final String defaultPrefixA = decodeString(prepareChars(""));
	public static final String defaultPrefixO = decodeString(prepareChars(""));
	public static final String typeSuffixB = decodeString(prepareChars(""));
	public static final String typeSuffixM = decodeString(prepareChars(""));
	private static final String appDirPrefix = decodeString(prepareChars(""));
	private static final String projectDirPrefix = decodeString(prepareChars(""));
	public static final String typeSuffixQ = decodeString(prepareChars(""));
	public static final String typeSuffixH = decodeString(prepareChars(""));
	private static final String cacheDirPrefix = decodeString(prepareChars(""));
	public static final String pathSeparator = decodeString(prepareChars(""));
	public static final String typeSuffixL = decodeString(prepareChars("")); 
	public static final String schemePrefix = decodeString(prepareChars(""));
	private static final String defaultDirPrefix = decodeString(prepareChars(""));
	public static final String typeSuffixG = decodeString(prepareChars(""));
	public static final String typeSuffixD = decodeString(prepareChars(""));
	public static final String typeSuffixN = decodeString(prepareChars(""));
	
	/**
	 * Entries are read by fixed index (types for lookups, message keys, log texts, URI parts), so
	 * reordering or removing an entry changes the behaviour of every method that uses a later
	 * index.
	 */
	private static final String encodedStrings[] = {
		decodeString(prepareChars("")), 		// 0
		decodeString(prepareChars("")), 		// 1
		decodeString(prepareChars("")), 		// 2
		decodeString(prepareChars("")), 		// 3
		decodeString(prepareChars("")), 		// 4
		decodeString(prepareChars("")), 	// 5
		decodeString(prepareChars("")), 		// 6
		decodeString(prepareChars("")), 	// 7
		decodeString(prepareChars("")), 	// 8
		decodeString(prepareChars("")), 		// 9
		decodeString(prepareChars("")), 		// 10
		decodeString(prepareChars("")), 		// 11
		decodeString(prepareChars("")), 	// 12
		decodeString(prepareChars("")), 				// 13
		decodeString(prepareChars("")), 		// 14
		decodeString(prepareChars("")), 	// 15
		decodeString(prepareChars("")),				// 16
		decodeString(prepareChars("")),		// 17
		decodeString(prepareChars("")), // 18
	};

	/**
	 * Table faisant le lien entre le nom d'une ressource et son identifiant
	 */
	private final static HashMap<String, Integer> resourceIdsByName = new HashMap<String, Integer>();
	
	/**
	 * Created lazily by registerTypefacePath, so getTypeface returns null until one path is
	 * registered; each name first holds asset path strings, which getTypeface replaces with loaded
	 * Typeface objects.
	 */
	private static ObjectCache<String, Object> typefaceCache = null;
	
	/**
	 * Several paths may be added under one normalized name, one per style variant, and all are
	 * loaded together on the first request.
	 */
	public static final void registerTypefacePath( String fullTypefaceName, String typefacePath ) {
		if (typefaceCache == null) {
			typefaceCache = new ObjectCache<String, Object>();
		}
		// On stocke le chemin de la typeface associé au nom complet
		typefaceCache.addValue(StringUtils.normalizeName(fullTypefaceName), typefacePath);
	}	
	
	/**
	 * Chooses among the variants of a font: an exact style match wins at once, otherwise the last
	 * NORMAL variant seen, otherwise the first variant. With variants [BOLD, NORMAL, ITALIC], a
	 * request for ITALIC returns ITALIC, while a request for BOLD_ITALIC returns NORMAL.
	 */
	public static final Typeface getTypeface( String fullTypefaceName, int style ) {
		Typeface result = null;
		if (typefaceCache != null) {
			String fontName = StringUtils.normalizeName(fullTypefaceName);
			List<Object> typefaces = typefaceCache.getValues(fontName);
			
			if (typefaces != null && !typefaces.isEmpty()) {
				List<Object> loadedTypefaces = new LinkedList<Object>();
				
				// The type of the first element tells whether this entry was already loaded, since
				// setValues replaces the whole list at once.
				if (!(typefaces.get(0) instanceof Typeface)) {
					// Il faut charger la (ou les) typeface(s) à partir de leur fichier
					try {
						for(Iterator<?> it=typefaces.iterator(); it.hasNext();) {
							String path = it.next().toString();
							loadedTypefaces.add(Typeface.createFromAsset(WDAppManager.getAssetManager(),path));
						}
						// Et on remplace le contenu existant par la liste des typefaces chargées
						typefaceCache.setValues(fontName, loadedTypefaces);
					} catch (Exception e) {
						// Problème de chargement du fichier de la typeface, on supprime l'entrée
						DebugLog.logException(encodedStrings[5], e);
						// If loading fails partway, the entry is removed, but typefaces already
						// loaded in this call are still used to pick the result below.
						typefaceCache.removeValues(fontName);
					}
				} else {
					loadedTypefaces.addAll(typefaces);
				}
				
				if (!loadedTypefaces.isEmpty()) {
					result = (Typeface)loadedTypefaces.get(0);
				}
				
				for(Iterator<?> it=loadedTypefaces.iterator(); it.hasNext();) {
					Typeface tf = (Typeface)it.next();
					if (tf.getStyle() == style) {
						result = tf;
						break;
					}
					if (tf.getStyle() == Typeface.NORMAL) {
						result = tf;
					}
				}				
			}
		}
		return result;
	}
	
	/**
	 * A mask that is empty or holds '*' or '?' copies every matching simple-named resource and
	 * returns how many were copied. Any other mask names a single resource, which is copied
	 * directly, and 1 is returned. For example, "*.png" is turned into a case-insensitive regex
	 * that matches "logo.png" but skips "img/logo.png", because names holding a separator are
	 * excluded.
	 */
	public static final int extractResources(String szMask, String szFolder) throws WDFileException {
		int nb = 1;
		Pattern regex = null;		
		boolean bApplyMask = false;
		boolean bAllResources = false;
		// Masque de sélection des éléments à extraire
		if (szMask.equals("") || szMask.indexOf('*') >= 0 || szMask.indexOf('?') >= 0) {
			bApplyMask = true;
			bAllResources = szMask.equals("");
			if (!bAllResources) {
				// Tout sauf une chaine vide (=toutes les ressources)
				regex = Pattern.compile(StringUtils.wildcardToRegex(szMask,true),Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
			}
		}
		if (bApplyMask) {
			File dstFolder = FileUtils.toFile(szFolder);
			// The folder is checked before the loop so that a bad destination fails once instead
			// of once per resource.
			if (dstFolder.exists() && !dstFolder.isDirectory()) {
				// La destination existe mais n'est pas un dossier
				throw new WDFileException(MessageBundle.formatMessage(encodedStrings[1], szFolder));
			}
			if (!dstFolder.exists() && !dstFolder.mkdirs()) {
				// Le dossier de destination n'existe pas et n'a pas pu être créé
				throw new WDFileException(MessageBundle.formatMessage(encodedStrings[1], szFolder));
			}
			nb = 0;
			// On boucle maintenant sur la liste des ressources
			for (String szRscName : resourceIdsByName.keySet()) {
				// Keys with '/' or '\' are left out here, matching the rule getResourceNames uses
				// for its list.
				if (!isSimpleName(szRscName)) {
					// On extrait uniquement les ressources sans gestion de dossier
					continue;
				}
				if (bAllResources) {
					// Pas de masque particulier (regex == null) : toutes les ressources
					copyResourceTo(szRscName, szFolder, true);
					nb++;
				} else if (regex != null && regex.matcher(szRscName).matches()) {
					// Sinon on vérifie que la ressource correspond au masque de sélection
					copyResourceTo(szRscName, szFolder, true);							
					nb++;
				}
			}
		} else {
			// Extraction directe d'une ressource
			copyResourceTo(szMask, szFolder, true);
		}
		return nb;
	}

	private static final boolean isSimpleName(String szFilename) {
		return szFilename.indexOf('/') < 0 && szFilename.indexOf('\\') < 0;
	}

	/**
	 * When b is false, a fixed suffix is appended before lookup. getIdentifier returns 0 for an
	 * unknown name, which is why only positive ids are opened; otherwise null is returned.
	 */
	public static final InputStream openResourceStream(String szFileName, boolean b) {
		if (StringUtils.isNullOrEmpty(szFileName)) {
			return null;
		}
		szFileName = ResourceNames.toResourceName(szFileName);
		if (!b) {
			szFileName += encodedStrings[2];
		}
		Context appContext = WDAppManager.getContext();
		Resources res = appContext.getResources();
		int id = res.getIdentifier(szFileName, encodedStrings[3], appContext.getPackageName());
		return (id > 0 ? res.openRawResource(id) : null);
	}

	/**
	 * Only simple names are joined, separated by a fixed string; the order follows HashMap
	 * iteration and is not stable.
	 */
	public static final String getResourceNames() {
		StringBuilder szResult = new StringBuilder();
		for (String szRscName : resourceIdsByName.keySet()) {
			if (isSimpleName(szRscName)) {
				if (szResult.length() > 0) {
					szResult.append(encodedStrings[13]);
				}
				szResult.append(szRscName);
			}
		}
		return szResult.toString();
	}
	
	/**
	 * The table key is the normalized name, matching the normalization findResourceId applies
	 * before lookup.
	 */
	public static final void registerResource(String name, int resourceId, String dstFileName) {
		resourceIdsByName.put(StringUtils.normalizeName(name), Integer.valueOf(resourceId));
		if (!StringUtils.isNullOrEmpty(dstFileName)) {
			try {
				// This branch runs only for a non-empty destination, so the overwrite flag passed
				// is false and an existing file is left untouched; copy errors are logged, not
				// thrown.
				copyResourceTo(name, dstFileName, StringUtils.isNullOrEmpty(dstFileName));
			} catch (WDFileException e) {
				DebugLog.logException(encodedStrings[12]+name, e);				
			}
		}
	}

	/**
	 * Copies a raw resource to a file. An empty destination uses the resource name itself, and a
	 * destination holding '#' has its leading directory prefix expanded first. An existing
	 * directory receives a file named after a path part of name. An existing file is kept,
	 * silently, unless forceOverwrite is set.
	 */
	public static final void copyResourceTo(String name, String dstFileName, boolean forceOverwrite) throws WDFileException {
		BufferedInputStream inFile = null;
		BufferedOutputStream outFile = null;

		// findResourceId returns -1 for unknown names, so the error is raised before any file is
		// created.
		int resourceId = findResourceId(name);
		if (resourceId == -1) {
			throw new WDFileException(MessageBundle.formatMessage(encodedStrings[17], name), MessageBundle.getMessage(encodedStrings[18]));
		}

		try {
			if (dstFileName.equals("")) {
				dstFileName = name;
			} else if (dstFileName.indexOf('#') >= 0) {
				// Adresse de destination avec placeholder pour le répertoire des fichiers
				// Remplacement des placeholders par le bon répertoire
				String dirPrefix = null;

				// On détermine à quel répertoire par défaut se rapporte le chemin (s'il s'agit bien d'un chemin)
				for (int i=0; i<4; i++) {
					// Prefixes are tried in this fixed order and only the first one that starts
					// the path is replaced, so a prefix that begins another must stay earlier in
					// the loop.
					switch (i) {
					case 0:
						dirPrefix = defaultDirPrefix;
						break;
					case 1:
						dirPrefix = cacheDirPrefix;
						break;
					case 2:
						dirPrefix = appDirPrefix;
						break;
					case 3:
						dirPrefix = projectDirPrefix;
						break;
					}
					// Tester si le chemin commence par l'un des préfixes définis
					if (dstFileName.startsWith(dirPrefix)) {
						File fDstPath = null;
						// Et le remplacer par le chemin de base correspondant
						switch (i) {
						case 0:
							fDstPath = WDAppManager.getDefaultDirectory();
							break;
						case 1:
							fDstPath = WDAppManager.getCacheDirectory();
							break;
						case 2:
							fDstPath = PathUtils.getAppDirectory();
							break;
						case 3: 
							String projPath = null;
							try {
								// A SourceException is treated like a missing project path and
								// falls back to a folder under the base directory.
								projPath = ProjectSettings.getInstance().getProjectPath();
							} catch (SourceException e) {
							}
							if (StringUtils.isNullOrEmpty(projPath)) {
								// Pas de chemin de projet : répertoire par défaut
								fDstPath = new File(WDAppManager.getBaseDirectory(), encodedStrings[16]);
							} else {
								fDstPath = new File(projPath);
							}
							break;												
						}
						// A null directory turns the prefix into an empty string rather than
						// failing.
						String basePath = (fDstPath != null?FileUtils.normalizePath(fDstPath.getPath()):"");
						dstFileName = StringUtils.replace(dstFileName, dirPrefix, basePath);
						break;
					}
				}
			}

			File dstFile = FileUtils.toFile(dstFileName);
			boolean bPerformOverwrite = forceOverwrite;
			boolean bExists = dstFile.exists();
			boolean bIsFolder = bExists && dstFile.isDirectory();
			if (bIsFolder) {
				// Ajouter le nom de fichier à une adresse de répertoire
				dstFile = new File(dstFile, FileUtils.extractPathPart(name,12));
			}
			if (bExists && !bIsFolder) {
				if (!bPerformOverwrite) {
					return;
				}
			}
			// Récupération du dossier cible
			File dir = dstFile.getParentFile();
			if (dir != null) {
				// Création du dossier complet
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
			dstFile.createNewFile();
			
			InputStream resStream = WDAppManager.getResources().openRawResource(resourceId);
			inFile = new BufferedInputStream(resStream);
			outFile = new BufferedOutputStream(new FileOutputStream(dstFile));
			byte[] buffer = new byte[4096];
			// Bytes are copied in 4096-byte blocks until read returns a non-positive count; the
			// flush pushes the last buffered block to the file before closing.
			for (int nbRead = inFile.read(buffer); nbRead > 0; nbRead = inFile.read(buffer)) {
				outFile.write(buffer, 0, nbRead);
			}
			outFile.flush();
		} catch (Resources.NotFoundException e) {
			throw new WDFileException(MessageBundle.formatMessage(encodedStrings[17], name), MessageBundle.getMessage(encodedStrings[18]));
		} catch (IOException e) {
			throw new WDFileException(MessageBundle.formatMessage(encodedStrings[17], name), e.getMessage());
		} finally {
			// The output is closed before the input, and close errors are ignored so they cannot
			// hide an exception already thrown.
			if (outFile != null) {
				try {
					outFile.close();
				} catch (IOException e) {
				}
			}
			if (inFile != null) {
				try {
					inFile.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * A registered resource becomes a URI built from a fixed prefix, the project's package root
	 * and the numeric id. Otherwise network URLs and strings containing a fixed marker after their
	 * first character are parsed as they are, and anything else becomes a file URI only if that
	 * file exists, else null.
	 */
	public static final Uri getResourceUri(String s) {
		Uri result;

		int idRessource = findResourceId(s);
		if (idRessource > 0) {
			result = Uri.parse(encodedStrings[8] + WDProjet.getInstance().getPackageRacine() + "" + idRessource);
		} else {
			if (URLUtil.isNetworkUrl(s) || s.indexOf(encodedStrings[9]) > 0) {
				result = Uri.parse(s);
			} else {
				File fichier = FileUtils.toFile(s);
				result = fichier.exists() ? Uri.fromFile(fichier) : null;
			}
		}

		return result;
	}

	/**
	 * Any failure while opening is logged and reported as a null stream.
	 */
	public static final InputStream openRawResource(String name) {
		InputStream result = null;
		int resourceId = findResourceId(name);

		if (resourceId >= 0) {
			try {
				result = WDAppManager.getResources().openRawResource(resourceId);
			} catch (Exception erreur) {
				DebugLog.logException(encodedStrings[15] + name, erreur);
			}
		}

		return result;
	}

	public static final int getStringId(String name) {
		return lookupIdentifier(name, encodedStrings[4]);
	}
	
	public static final int getIntegerId(String name) {
		return lookupIdentifier(name, encodedStrings[6]);
	}

	public static final int getDrawableId(String name) {
		return lookupIdentifier(name, encodedStrings[0]);
	}
	
	public static final int getMenuId(String name) {
		return lookupIdentifier(name, encodedStrings[11]);
	}

	public static final int getArrayId(String name) {
		return lookupIdentifier(name, encodedStrings[10]);
	}

	/**
	 * Uses the platform identifier lookup, not the registered name table, and logs the name when
	 * it is not found.
	 */
	public final static Drawable getDrawable(String name) {
		Drawable result = null;

		int resourceId = getDrawableId(name);
		if (resourceId > 0) {
			result = WDAppManager.getResources().getDrawable(resourceId);
		} else {
			DebugLog.logMessage(encodedStrings[14] + name);
		}

		return result;
	}
 
	/**
	 * Strips the scheme prefix, normalizes the name, and removes the text from the separator up to
	 * the next '.', so base + separator + tag + ".ext" is looked up as "base.ext".
	 */
	public static final int findResourceId(String szFilename) {
		if (resourceIdsByName == null) {
			return -1;
		}
		int nId = -1;
		String szRscName = szFilename;
		if (szFilename.startsWith(schemePrefix)) {
			// Suppression du préfixe de ressource
			szRscName = szFilename.substring(schemePrefix.length());
		}
		szRscName = StringUtils.normalizeName(szRscName);

		// On ne tient pas compte du suffixe si nécessaire
		int suffixSep = szRscName.indexOf(pathSeparator);
		// A separator at index 0, or one with no '.' after it, leaves the name unchanged.
		if (suffixSep > 0) {
			int endSuffix = szRscName.indexOf('.', suffixSep);
			if (endSuffix > 0) {
				// Couper la partie "suffixe" du nom du fichier, terminée par .
				StringBuilder noSuffix = new StringBuilder(szRscName);
				noSuffix.delete(suffixSep, endSuffix);
				szRscName = noSuffix.toString();
			}
		}

		// En général le résultat provient directement de l'association nom de fichier/id
		Integer associatedId = resourceIdsByName.get(szRscName);
		nId = (associatedId != null ? associatedId.intValue() : -1);

		// Only names without folder separators fall back to a case-insensitive comparison against
		// a path part of each key; when several keys match, which one wins depends on HashMap
		// order.
		if (associatedId == null && szRscName.indexOf('/') == -1 && szRscName.indexOf('\\') == -1) {
			// La ressource demandée n'est pas associée à un nom exact de fichier
			// Recherche dans les ressources du projet pour voir si l'une d'entre elle a la
			// même base, sans tenir compte de la casse
			for (String szName : resourceIdsByName.keySet()) {
				if (FileUtils.extractPathPart(szName,12).equalsIgnoreCase(szRscName)) {
					associatedId = resourceIdsByName.get(szName);
					if (associatedId != null) {
						nId = associatedId.intValue();
						break;
					}
				}
			}
		}

		return nId;
	}

	/**
	 * Returns the CRC32 of the whole resource. A read error returns 0, which matches the value of
	 * an empty resource, and the stream is always closed.
	 */
	public static final long getResourceCrc(int nIdRsc) {
		long nCrc = 0;
		InputStream resStream = WDAppManager.getResources().openRawResource(nIdRsc);
		if (resStream != null) {
			CRC32 crcGen = new CRC32();
			int nRead;
			byte[] buffer = new byte[4096];
			try {
				while ((nRead = resStream.read(buffer)) >= 0) {
					crcGen.update(buffer, 0, nRead);
				}
				nCrc = crcGen.getValue();
			} catch (IOException e) {
			} finally {
				StreamUtils.closeQuietly(resStream);
			}
		}
		return nCrc;
	}

	/**
	 * getIdentifier returns 0 when the short name is unknown, so a second try passes a fully
	 * qualified name built from package, type and name, with null type and package.
	 */
	private static int lookupIdentifier(String name, String type) {
		Resources resources = WDAppManager.getResources();
		Context appContext = WDAppManager.getContext();
		String packageName = appContext.getPackageName();
		int id = resources.getIdentifier(name, type, packageName);
		if (id == 0) {
			// Essai avec le nom complet de la ressource
			name = StringUtils.format(encodedStrings[7], new String[] {packageName,type,name});
			id = resources.getIdentifier(name, null, null);
		}
		return id;
	}

	/**
	 * Rewrites the array in place, XORing each character with one of five fixed masks chosen by
	 * its index modulo 5, and interns the result so equal constants share one instance.
	 */
	private static String decodeString(char[] chars) {
		int len = chars.length;
		for(int i=0; len>i;i++) {
			switch(i % 5) {
			case 0:
				chars[i] = (char) (chars[i] ^ 0x3d);
				break;
			case 1:
				chars[i] = (char) (chars[i] ^ 0x35);
				break;
			case 2:
				chars[i] = (char) (chars[i] ^ 0x02);
				break;
			case 3:
				chars[i] = (char) (chars[i] ^ 0x20);
				break;
			default:
				chars[i] = (char) (chars[i] ^ 0x41);			
			}
		}
		return new String(chars).intern();
	}
	
	/**
	 * A one-character input gets an extra XOR before decodeString runs; longer inputs are passed
	 * through unchanged.
	 */
	private static char[] prepareChars(String val) {
		char[] chars = val.toCharArray();
		if (chars.length == 1) {
			// On force un déchiffrage de la valeur
			chars[0] = (char)(chars[0] ^ 0x41);
		}		
		return chars;
	}
}
