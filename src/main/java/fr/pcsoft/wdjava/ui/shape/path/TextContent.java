package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Gestionnaire de stockage du texte d'un élément.
 */
final class TextContent extends AbstractText implements ParentAware
{
	/**
	 * Variable pour stocker le texte d'un élément.<br>
	 * Ce texte peut être défini par :<br>
	 * - un nœud texte.
	 */
	private String text;
	/**
	 * Variable pour stocker l'objet conteneur de l'instance.
	 */
	private TextParent parent;
	
	/**
	 * Construit une instance.
	 * @param s Eventuel texte du nœud texte.
	 */
	public TextContent( String s)
	{
		text = s;
	}
	
	@Override
	public void setParent( TextParent p)
	{
		parent = p;
	}
	
	/**
	 * Ajoute du texte à la fin du texte stocké.
	 * @param s Texte à ajouter.
	 */
	public final void appendText( String s)
	{
		if( text != null)
		{
			text += s;
		}
		else
		{
			text = s;
		}
	}
	
	/**
	 * Permet de définir le contenu textuel du gestionnaire.
	 * @param s Texte à stocker dans le gestionnaire.
	 */
	public final void setText( String s)
	{
		text = s;
	}
	
	/**
	 * Retourne le texte du nœud de texte.
	 */
	public final String getText()
	{
		return text;
	}
	
	@Override
	public TextParent getParent()
	{
		return parent;
	}
}
