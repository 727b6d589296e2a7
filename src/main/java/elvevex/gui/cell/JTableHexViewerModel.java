/*
 * Serves a hex dump of a stream to a table, 32 bytes per row, reading the stream lazily in blocks
 * of 128 rows (4096 bytes) as rows are requested. getValueAt maps a row to its block, and read
 * loads blocks up to that one and announces the new rows. Reaching the end of the stream closes it
 * and reports the exact byte count to the viewer frame. When the size is not known in advance,
 * getRowCount overstates the count until the stream ends, so the table can scroll into unread
 * data.
 */
package elvevex.gui.cell;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import elvevex.gui.common.JDialogMessage;
import elvevex.sql.column.Binary;
import elvevex.sql.column.BinaryInputStream;

/*
 * 16進数表示のモデル
 */
public class JTableHexViewerModel extends AbstractTableModel{

	private static final long serialVersionUID = 6789596886192425027L;

	private final static int ROWBYTE = 32;

	private final static int BLOCKCNT = 128;

	// ストリーム
	private InputStream in;
	// 読み込んだデータ（ブロック単位）
	private ArrayList<byte[]> buf;

	// 終わったかどうかのフラグ
	private boolean endOfStream;

	//行数
	private int rowCount;

	/**
	 * Frame told the exact byte count once the stream ends.
	 */
	private JFrameViewerHex jFrameHexViewer;



	public JTableHexViewerModel(InputStream is, long size, JFrameViewerHex jFrameHexViewer) {
		this.in = is;
		this.jFrameHexViewer = jFrameHexViewer;
		endOfStream = false;

		int bufSize = 256;
		long blockCnt = 0 ;
		// With a known size of 10000 bytes, blockCnt is 2, the list starts with room for 3 blocks,
		// and rowCount is 312 full rows plus 1 for the last 16 bytes, giving 313; the initial
		// capacity is capped at 256 blocks.
		if(size > 0){
			blockCnt = size/(ROWBYTE*BLOCKCNT);
			if(blockCnt < bufSize)
				bufSize = (int) blockCnt + 1;
			rowCount = (int) (size / ROWBYTE) + ((size % ROWBYTE) > 0 ? 1 : 0);
		}
		else{
			// A size of zero or less, such as the -1 passed for getBinaryStream, means unknown; -1
			// marks the row count as not yet known.
			rowCount = -1;
		}

		buf = new ArrayList<byte[]>(bufSize);
		System.out.println("size(byte)="+ size +" blockCnt="+ blockCnt +" bufSize=" + bufSize + " rowCount=" + rowCount);

		// Index 1 makes read load until two blocks are held.
		try {
			// 先頭ブロックの読み込み
			read(1);
		}
		catch (IOException e) {
			// On failure the stream is closed and the buffer emptied, so cells read afterwards
			// give null.
			clear();
			JDialogMessage.errorDialog(e);
		}
		catch (OutOfMemoryError e) {
			clear();
			JDialogMessage.errorDialog(new Exception(e));
		}
	}

	@Override
	public int getRowCount() {
		if(rowCount > -1)
			return rowCount;

		//最後まで読み込んでなかったら大きい数字か０を返す。
		if(endOfStream == false){
			// Counts bytes rather than rows, so with 2 blocks loaded it reports 8192 rows while
			// 256 exist; rows past the data read as null, and asking for them loads more blocks.
			return buf.size() * ROWBYTE * BLOCKCNT;
		}
		else{
			// After the end of the stream the exact count is cached, and later calls return it
			// directly.
			rowCount = getRealRowCount();
		}
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return ROWBYTE + 1;
	}

	@Override
	public String getColumnName(int column) {
		if(column == 0)
			return "相対位置";
		else{
			return String.format("%02X",column-1);
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(in == null)
			return null;

		//オフセット列
		if(columnIndex == 0){
			// Offset of the row's first byte; row 5 gives 00A0.
			return String.format("%04X",rowIndex * ROWBYTE);
		}
		else{
			columnIndex--;
		}
		// For row 130 and byte column 2, blockIndex is 1 and idx below is 2*32+2 = 66.
		int blockIndex = rowIndex/BLOCKCNT;

		try {
			read(blockIndex);
		}
		catch (IOException e) {
			clear();
			JDialogMessage.errorDialog(e);
			return null;
		}
		catch (OutOfMemoryError e) {
			clear();
			JDialogMessage.errorDialog(new Exception(e));
			return null;
		}

		//読み込んだbufに該当ブロックが無い場合
		if(buf.size() <= blockIndex){
			//EOFで発生することがある
			return null;
		}

		byte buf[] = this.buf.get(blockIndex);
		int idx = (rowIndex%BLOCKCNT) * ROWBYTE + columnIndex;
		// The last block may be short, so positions past its end give null.
		if(idx < buf.length){
			return Binary.byteToHexString(buf[idx]);
		}
		else{
			return null;
		}
	}

	/**
	 * ストリームを読み込み、バッファに溜める
	 * @param blockIndex
	 * @throws IOException
	 */
	private void read(int blockIndex) throws IOException{
		if(endOfStream){
			//既に読み込み終了ならば、リターン
			return;
		}
		//必要なブロックがbufよりも小さい場合、リターン（既に読み込み済み）
		if(blockIndex < buf.size()){
			return;
		}

		// Row count before this read; it is the first index of the rows announced at the end.
		int lastIdx = getRealRowCount();

		byte buf[] = null;
		//必要なブロックまで読み込んで追加
		while((buf = BinaryInputStream.readBytes(in, (ROWBYTE*BLOCKCNT)) )!= null){
			//ブロックをバッファに読み込む。eofの時はbuf=nullになってるはず
			this.buf.add(buf);
			// Stops as soon as the requested block is present, so one call loads only as far as
			// needed.
			if(blockIndex < this.buf.size()){
				//必要なブロックまで読み込んだ
				break;
			}
		}
		if(buf == null){
			//ストリームからの読み込みが完了
			endOfStream = true;
			in.close();

			jFrameHexViewer.setDataSize(getDataSize());
			System.out.println("読み込みeof buf.size()=" + this.buf.size());
		}
		else{
			System.out.println("読み込みbuf完了 buf.size()=" +this.buf.size());
		}
		// Announces the rows from the previous real count up to the new last row.
		this.fireTableRowsInserted(lastIdx, getRealRowCount() - 1);
	}

	private int getRealRowCount(){
		if(buf.size() == 0){
			return 0;
		}
		else{
			byte[] lastBuf = buf.get(buf.size() -1);
			// Rows in the last block round up: 100 bytes give 99/32+1 = 4 rows, so two blocks
			// ending with that one give 128+4 = 132 rows.
			int rowCntInLastBlock = (lastBuf.length-1)/ROWBYTE + 1;
			return (buf.size()-1) * BLOCKCNT + rowCntInLastBlock;
		}
	}

	private long getDataSize(){
		if(buf.size() == 0){
			return 0;
		}
		else{
			byte[] lastBuf = buf.get(buf.size() -1);
			// Each block but the last counts as 4096 bytes, so the same two blocks give 4096+100 =
			// 4196.
			return (buf.size()-1) * BLOCKCNT * ROWBYTE + lastBuf.length;
		}
	}

	/**
	 * A successful close sets in to null, after which getValueAt returns null for every cell;
	 * trimToSize also gives back the list's capacity.
	 */
	public void clear(){
		if(in != null){
			try {
				in.close();
				in = null;
			} catch (IOException e) {
				//クローズ時の例外は無視する
			}
		}
		if(buf != null){
			buf.clear();
			buf.trimToSize();
		}
	}
}
