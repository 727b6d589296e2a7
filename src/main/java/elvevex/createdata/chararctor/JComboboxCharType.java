/*
 * Combo box listing one shared instance of each character type, created once by reflection in a
 * static block. A class that cannot be loaded or instantiated is skipped after its stack trace is
 * printed. getCharType finds the position of a class in classList and returns the object at the
 * same position in charTypeList.
 */
package elvevex.createdata.chararctor;

import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * 文字種のComboboxのクラスです。
 * static領域で設定を行います。
 *
 */
public class JComboboxCharType extends JComboBox{
	
	
	private static final long serialVersionUID = -8094289755138270849L;
	
	private static ArrayList<Class> classList = new ArrayList<Class>();  
	private static ArrayList<CharType> charTypeList = new ArrayList<CharType>();
	
	static{
		String[] className={
			"elvevex.createdata.chararctor.FixType",
			"elvevex.createdata.chararctor.NumberHalfType",
			"elvevex.createdata.chararctor.NumberHalfHexType",
			"elvevex.createdata.chararctor.NumberHalfBitType",
			"elvevex.createdata.chararctor.UpperAlphaHalfType",
			"elvevex.createdata.chararctor.LowerAlphaHalfType",
			"elvevex.createdata.chararctor.NumberFullType",
			"elvevex.createdata.chararctor.UpperAlphaFullType",
			"elvevex.createdata.chararctor.LowerAlphaFullType",
			"elvevex.createdata.chararctor.HiraganaType",
			"elvevex.createdata.chararctor.KatakanaType"
			};
		
		for (int i = 0 ; i<className.length ; i++) {
			Class c;
			try {
				c = Class.forName(className[i]);
				classList.add(c);
				charTypeList.add((CharType)c.newInstance());				
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
		}
	}

	public static CharType getCharType(Class c) {

		// A class that is not registered gives -1, and get(-1) throws IndexOutOfBoundsException.
		int idx = classList.indexOf(c);
		return charTypeList.get(idx);
		
	}

	
	public JComboboxCharType() {
		super();
		
		initialize();
	}
	
	private void initialize() {
		// Every combo box gets the same static instances, in the order the class names are listed.
		for (CharType charType : charTypeList){
	    	addItem(charType);
	    }
	}
	
}
