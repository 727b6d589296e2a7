package elvevex.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

/** BufferdReaderを継承してCSV読み込みメソッドを追加します。
 * 
 * 現在は さらにCRLFの判断を追加　のみ
 */
public class CsvBufferedReader extends BufferedReader {
	
	private static final int CR = 0x0D;
	private static final int LF = 0x0A;
	
	public CsvBufferedReader(Reader in) {
		super(in);
	}
	
	/** １行読み込みます。
	 * 
	 * 
	 * @return 読み込んだ1行の文字列。データがなく終端に達した場合は null
	 * @throws IOException 
	 */
	public String readCsvLine() throws IOException {
		
		int c;
		StringWriter sw = new StringWriter();
		boolean data = false, quote = false;
		boolean quoteInquote = false;
		
		// Reads one record. Line breaks inside a quoted section stay in the result, and the quote
		// marks are kept too.
		while((c = this.read()) != -1) {
			data = true;
			
			//quote
			if (c == '"') {
				
				//改行を含む場合に最低限しか対応しない
				quote = true;
				// Every quote flips quoteInquote. Quoted mode ends at the first non-quote
				// character after a closing quote, so a doubled quote keeps the field open.
				quoteInquote = !quoteInquote;
				
			} else if (quote && !quoteInquote) {
				quote = false;
				quoteInquote = false;
			}
			
			if (quote == true) {
				sw.write(c);
				continue;
			}
			
			if (c == LF) break;
			
			//CRの場合は次がLFでないだろうか
			if (c == CR) {

				//Javadoc - java.io.BufferedReader.mark(int) Marking a position is useful if a parser needs to read a certain number of characters to determine the type of data that follows and then needs to continue parsing at the original position.
				//Once a position has been marked, the stream must allow that many characters to be read.
				//すなわち　^ から 1 characters まで有効
				this.mark(2);
				// Peeks one character after CR. CR LF and a lone CR both end the line. Any other
				// character is pushed back with reset for the next call.
				c = this.read();
				if (c != LF && c != -1) {
					this.reset();
				}
				
				break;
			}
			
			sw.write(c);
		}
		
		// Null comes only at end of stream with nothing read. An empty line returns "".
		if (c == -1 && data == false) return null;
		
		return sw.toString();
	}
	
	
	
}
