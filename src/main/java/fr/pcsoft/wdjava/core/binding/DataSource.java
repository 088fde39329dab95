/*
 * Declares a source of values of type T with a row count, a current index, values per row, and
 * open, close and dispose steps. It also reports validity and error state. commit is the only
 * member declared to throw a checked WDException.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

public interface DataSource<T> {
	int getSize();


	void dispose();


	boolean isReady();


	int getIndex();


	WDObjet resolve(Resolver _resolver);


	void setIndex(int i);


	void setName(String name);


	Object getValueAt(int iRow);


	void clear();


	void setLabel(String _label);


	boolean isValid();


	void close();


	boolean isOpen();


	BindingError getError();


	T getValue();


	void refresh();


	String getText();


	void commit() throws WDException;


	void flush();
}
