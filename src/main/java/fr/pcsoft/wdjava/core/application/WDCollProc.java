/*
 * Keeps the global variables of all procedure collections in one static map keyed
 * "collection.name". Global procedures are called by reflection, searching the collections the
 * project lists.
 */
package fr.pcsoft.wdjava.core.application;

import java.lang.reflect.Method;
import java.util.HashMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * A collection of global procedures: its global variables, and the call of a procedure by its
 * name.
 */
public abstract class WDCollProc
{
	private static final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();

	protected static void declarerVariableGlobale(String collection, String nom, WDObjet variable)
	{
		// The collection prefix lets two collections share a variable name; declaring the same
		// pair again replaces the earlier variable.
		variablesGlobales.put(collection + "." + nom, variable);
	}

	protected static void initExecProcGlobale(String nom)
	{
	}

	protected static void finExecProcGlobale()
	{
	}

	/**
	 * Calls the global procedure of that name (case ignored) in the project's collections, with
	 * the given values as its parameters.
	 */
	public static void appelProcedureWL(String nom, String... parametres)
	{
		WDProjet projet = WDProjet.getInstance();
		for (String collection : projet.getNomsCollectionsProcedures())
		{
			try
			{
				// Each collection's class is looked up in the package of the project's own class,
				// so a collection must live beside it.
				Class<?> classe = Class.forName(projet.getClass().getPackage().getName() + "." + collection);
				for (Method methode : classe.getDeclaredMethods())
				{
					// Collections are tried in the project's order. The first method found whose
					// name equals "fWD_" plus the name, case ignored, and whose parameter count
					// matches is called.
					if (methode.getName().equalsIgnoreCase("fWD_" + nom) && methode.getParameterCount() == parametres.length)
					{
						Object[] valeurs = new Object[parametres.length];
						for (int i = 0; i < parametres.length; i++)
						{
							// Every argument is passed as a WDChaineU, so the target's parameter
							// types must accept one.
							valeurs[i] = new WDChaineU(parametres[i]);
						}
						methode.setAccessible(true);
						// Null is the target because the procedures are static. An exception
						// thrown inside the procedure arrives wrapped and is rethrown as
						// IllegalStateException.
						methode.invoke(null, valeurs);
						return;
					}
				}
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(nom, e);
			}
		}
		// When no collection has a match, IllegalArgumentException is thrown with the procedure's
		// name.
		throw new IllegalArgumentException(nom);
	}
}
