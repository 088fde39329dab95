/*
 * Shows ads on Android and keeps interstitial state in global variables registered with the
 * runtime. Banners are placed by swapping a named placeholder control for an AdView, one per
 * orientation. fWD_gestionPubInterstitiel counts calls, shows a loaded interstitial once the count
 * is reached and then loads the next one. The ad listeners call that same procedure back by name
 * with "ok", "ko" or "close" to set the shared flags. init must run before any procedure reads the
 * globals, and fWD_dc decrypts a string with a hashed key.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;

class GWDCPCOL_ProceduresGlobales extends fr.pcsoft.wdjava.core.application.WDCollProcAndroid
{
	/**
	 * All five globals start as unallocated references; init replaces each with a typed value and
	 * registers it under its WL name, so it must run before any other procedure reads them.
	 */
	public static fr.pcsoft.wdjava.core.WDObjet vWD_gbPubCharger = WDVarNonAllouee.ref;
	public static fr.pcsoft.wdjava.core.WDObjet vWD_gbPubFermer = WDVarNonAllouee.ref;
	public static fr.pcsoft.wdjava.core.WDObjet vWD_gbRewardVideoCharger = WDVarNonAllouee.ref;
	public static fr.pcsoft.wdjava.core.WDObjet vWD_gnCompteurPubInterstitiel = WDVarNonAllouee.ref;
	public static fr.pcsoft.wdjava.core.WDObjet vWD_gsIdPubInterstitiel = WDVarNonAllouee.ref;

	public static void init()
	{
		vWD_gbPubCharger = new fr.pcsoft.wdjava.core.types.WDBooleen();
		declarerVariableGlobale("COL_ProcéduresGlobales","gbPubCharger", vWD_gbPubCharger);
		vWD_gbPubFermer = new fr.pcsoft.wdjava.core.types.WDBooleen();
		declarerVariableGlobale("COL_ProcéduresGlobales","gbPubFermer", vWD_gbPubFermer);
		vWD_gbRewardVideoCharger = new fr.pcsoft.wdjava.core.types.WDBooleen();
		declarerVariableGlobale("COL_ProcéduresGlobales","gbRewardVideoCharger", vWD_gbRewardVideoCharger);
		// Sets all three booleans to false in one assignment through a tuple.
		new fr.pcsoft.wdjava.core.WDTuple<fr.pcsoft.wdjava.core.WDObjet>(vWD_gbPubCharger,vWD_gbPubFermer,vWD_gbRewardVideoCharger).setValeur(new fr.pcsoft.wdjava.core.types.WDBooleen(false));
		vWD_gnCompteurPubInterstitiel = new fr.pcsoft.wdjava.core.types.WDEntier4();
		vWD_gnCompteurPubInterstitiel.setValeur(0);
		declarerVariableGlobale("COL_ProcéduresGlobales","gnCompteurPubInterstitiel", vWD_gnCompteurPubInterstitiel);
		vWD_gsIdPubInterstitiel = new fr.pcsoft.wdjava.core.types.WDChaineU();
		vWD_gsIdPubInterstitiel.setValeur("ca-app-pub-3940256099942544/1033173712");
		declarerVariableGlobale("COL_ProcéduresGlobales","gsIdPubInterstitiel", vWD_gsIdPubInterstitiel);
	}

	/**
	 * Serves both as the timing entry point and as the ad callback. A non-empty state only updates
	 * flags and returns; an empty state counts the call. Starting from 0, calls one and two raise
	 * the counter to 1 and 2, and call three finds it at 2, shows or traces the ad and resets it
	 * to 0, so every third empty call reaches the display step.
	 */
	public static void fWD_gestionPubInterstitiel(WDObjet vWD_sEtat)
	{
		initExecProcGlobale("GestionPubInterstitiel");
		try
		{
			vWD_sEtat = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_sEtat, 1, false, 16);
			if (vWD_sEtat.opEgal("ok"))
			{
				vWD_gbPubCharger.setValeur(true);
			}
			if (vWD_sEtat.opEgal("ko"))
			{
				vWD_gbPubCharger.setValeur(false);
			}
			if (vWD_sEtat.opEgal("close"))
			{
				vWD_gbPubFermer.setValeur(true);
			}
			// Any non-empty state, including an unrecognised one, returns here, so a callback
			// never advances the counter or triggers a display.
			if (vWD_sEtat.opDiff(""))
			{
				return;
			}
			if (vWD_gnCompteurPubInterstitiel.opSupEgal(2))
			{
				if (fr.pcsoft.wdjava.api.WDAPIVM.enModeSimulateur().getBoolean()==true)
				{
					fr.pcsoft.wdjava.api.WDAPITrace.trace("Affichage Pub Interstitiel");
				}
				else
				{
					// gbPubCharger only becomes true after onAdLoaded reports "ok", which also
					// means mInterstitialAd was already created by JInterstitielCharge.
					if (vWD_gbPubCharger.opEgal(true))
					{
						JinterstitielAffiche("GestionPubInterstitiel");
						// Blocks this procedure while letting the runtime process events, until
						// onAdClosed calls back with "close" and sets gbPubFermer.
						while(vWD_gbPubFermer.opEgal(false))
						{
							fr.pcsoft.wdjava.api.WDAPIVM.multitache(new fr.pcsoft.wdjava.core.types.WDEntier4(-1));
						}
						// Reset the flags so the next display waits for its own close, and for the
						// next interstitial's own "ok": the one shown is used up.
						vWD_gbPubFermer.setValeur(false);
						vWD_gbPubCharger.setValeur(false);
					}
					// Starts loading the next interstitial whether or not one was shown, replacing
					// mInterstitialAd; the result arrives later as "ok" or "ko".
					JInterstitielCharge("GestionPubInterstitiel",GWDPCitations_de_la_vie.vWD_IdI.getString());
				}
				vWD_gnCompteurPubInterstitiel.setValeur(0);
			}
			else
			{
				vWD_gnCompteurPubInterstitiel.opInc();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_gestionPubInterstitiel()
	{
		fWD_gestionPubInterstitiel(	new fr.pcsoft.wdjava.core.types.WDChaineU(""));
	}

	/**
	 * Puts a banner in place of a placeholder control named after the window plus a PUB suffix.
	 * Orientation 1 uses view id 190001 and any other value uses 190002; the other orientation's
	 * banner is hidden first. Example: a phone in orientation 2 with window FEN_A gets FEN_A.PUB_2
	 * and a FULL_BANNER.
	 */
	public static void JGestionBaniere(String NomFenetre,int OrientationFenetre,String IdB)
	{
		com.google.android.gms.ads.AdSize TaillePub;
		String NomChampPub;
		
		
		if (OrientationFenetre==1)
		{
			if (isTablet())
			{
				TaillePub = com.google.android.gms.ads.AdSize.SMART_BANNER;
				NomChampPub = NomFenetre+".PUB_3";
			}
			else
			{
				TaillePub = com.google.android.gms.ads.AdSize.SMART_BANNER;
				NomChampPub = NomFenetre+".PUB_1";				
			}
			
			if (getActiviteEnCours().findViewById(190002)!=null)
			{
				getActiviteEnCours().findViewById(190002).setVisibility(android.view.View.INVISIBLE);
			}
			
			android.view.View ChampPub = getView(NomChampPub);
			
			// Creates the AdView only once per orientation; later calls just make the existing one
			// visible again.
			if ((getActiviteEnCours().findViewById(190001)==null) && (ChampPub!=null))
			{
				
				com.google.android.gms.ads.AdView mAdView1 = new com.google.android.gms.ads.AdView(getActiviteEnCours());
				mAdView1.setId(190001);
				mAdView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
				mAdView1.setAdUnitId(IdB);
				
				// The AdView takes the placeholder's parent and layout params, so it occupies the
				// same slot once the placeholder is removed.
				android.view.ViewGroup MonViewGroup = (android.view.ViewGroup)ChampPub.getParent();
				android.view.ViewGroup.LayoutParams ParametreViewGroup= ChampPub.getLayoutParams();
				MonViewGroup.removeView(ChampPub);
				
				com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
				
				MonViewGroup.addView(mAdView1,ParametreViewGroup);
				MonViewGroup.invalidate();
				mAdView1.loadAd(adRequestBuilder.build());
			}
			else
			{
				if (ChampPub!=null)
				{
					getActiviteEnCours().findViewById(190001).setVisibility(android.view.View.VISIBLE);
				}
			}		
		}
		else
		{
			if (isTablet())
			{
				TaillePub = com.google.android.gms.ads.AdSize.LEADERBOARD;
				NomChampPub = NomFenetre+".PUB_4";
			}
			else
			{
				TaillePub = com.google.android.gms.ads.AdSize.FULL_BANNER;
				NomChampPub = NomFenetre+".PUB_2";				
			}
			
			if (getActiviteEnCours().findViewById(190001)!=null)
			{
				getActiviteEnCours().findViewById(190001).setVisibility(android.view.View.INVISIBLE);
			}
			android.view.View ChampPub = getView(NomChampPub);
			
			if ((getActiviteEnCours().findViewById(190002)==null) && (ChampPub!=null))
			{
				// Unlike the orientation 1 branch, this AdView is sized with TaillePub, so tablets
				// get a LEADERBOARD and phones a FULL_BANNER.
				com.google.android.gms.ads.AdView mAdView2 = new com.google.android.gms.ads.AdView(getActiviteEnCours());
				
				mAdView2.setId(190002);
				mAdView2.setAdSize(TaillePub);
				mAdView2.setAdUnitId(IdB);
				
				android.view.ViewGroup MonViewGroup = (android.view.ViewGroup)ChampPub.getParent();
				android.view.ViewGroup.LayoutParams ParametreViewGroup= ChampPub.getLayoutParams();
				MonViewGroup.removeView(ChampPub);
				
				com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
				
				MonViewGroup.addView(mAdView2,ParametreViewGroup);
				MonViewGroup.invalidate();
				mAdView2.loadAd(adRequestBuilder.build());
			}
			else
			{
				if (ChampPub!=null)
				{
					getActiviteEnCours().findViewById(190002).setVisibility(android.view.View.VISIBLE);
				}
			}
		}
	}

	public static boolean isTablet()
	{
		// Masks the size bits of screenLayout, so both large and xlarge screens count as tablets.
		return (getContexteApplication().getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Null until JInterstitielCharge first runs; each load replaces it with a new instance.
	 */
	public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

	public static void JinterstitielAffiche(final String Callback)
	{
		// Replaces the load listener, so after showing, only closing is reported back, as "close"
		// to the procedure named by Callback.
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
		{
			@Override
			public void onAdClosed()
			{
				fr.pcsoft.wdjava.core.application.WDCollProc.appelProcedureWL(Callback, "close");
			}
		}
				);
		mInterstitialAd.show();
	}

	public static void JInterstitielCharge(final String Callback,String IdPub)
	{
		// Builds a fresh instance for each load; its listener reports "ok" on load and "ko" on
		// failure to the procedure named by Callback.
		mInterstitialAd= new com.google.android.gms.ads.InterstitialAd(getActiviteEnCours());
		mInterstitialAd.setAdUnitId(IdPub);
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				fr.pcsoft.wdjava.core.application.WDCollProc.appelProcedureWL(Callback, "ok");
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				fr.pcsoft.wdjava.core.application.WDCollProc.appelProcedureWL(Callback, "ko");
			}
		}
				);

		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Returns an empty string for empty input without decrypting; otherwise decrypts Fichier with
	 * decrypteStandard, using a key buffer filled from hashChaine.
	 */
	public static fr.pcsoft.wdjava.core.WDObjet fWD_dc(WDObjet vWD_Fichier)
	{
		initExecProcGlobale("dc");
		try
		{
			// bufCle est un Buffer
			fr.pcsoft.wdjava.core.WDObjet vWD_bufCle = new fr.pcsoft.wdjava.core.types.WDBuffer();
			
			// Si Fichier = ""
			if (vWD_Fichier.opEgal(""))
			{
				// Renvoyer ""
				return 	new fr.pcsoft.wdjava.core.types.WDChaineU("");
			}
			// BufCle = hash de la chaîne vide
			vWD_bufCle.setValeur(fr.pcsoft.wdjava.api.WDAPIHash.hashChaine(0, new fr.pcsoft.wdjava.core.types.WDChaineU("")));
			// Renvoyer decryptestandard(Fichier, BufCle)
			return 	fr.pcsoft.wdjava.api.WDAPICrypt.decrypteStandard(vWD_Fichier, vWD_bufCle, 1);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
