package fr.pcsoft.wdjava.crypto;

/**
 * BASE : classe abstraite de base des objets de transformations de données/<br>
 */
abstract class CryptoTransform {
	/**
	 * Algorithme associé à ce transform.<br>
	 */
	protected String algorithm = "";
	
	public CryptoTransform(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Retourne l'alogirhtme associé à ce transform.<br>
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * Process un tableau de données.<br>
	 * @param data données à procéder.
	 * @return données transformée.
	 */
	public abstract byte[] process(byte[] data);
}
