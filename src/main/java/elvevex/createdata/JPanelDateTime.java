/*
 * Generates a sequence of date-time strings and supplies the Swing form that configures it. The
 * constructor builds the widgets lazily through the private getters, and the public getters and
 * setters read and write that widget state directly, so the widgets hold every setting. A run
 * calls dataInitial once to build the formatter and calendar from the pattern and initial value,
 * then dataNext once per value. Each dataNext call formats the current calendar time and then
 * moves it forward by the step in the selected unit; dataFinal and debugPrint do nothing here.
 */
package elvevex.createdata;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import elvevex.JTextFieldEdit;
import elvevex.gui.common.JTextAreaNoEdit;

public class JPanelDateTime extends JPanelCreateData {

	private static final long serialVersionUID = 279372249069096124L;
	private JTextAreaNoEdit jTextAreaNoEdit = null;
	private JPanel valuePanel = null;
	private JCheckBox jCheckBoxMilliSec = null;
	private JLabel unitLabel = null;
	private JLabel initialValueLabel = null;
	private JLabel stepValueLabel = null;
	private JTextFieldEdit jTextFieldStepValue = null;
	private JTextFieldEdit jTextFieldInitialValue = null;
	private JPanel formatPanel = null;
	private JRadioButton jRadioButtonAuto = null;
	private JRadioButton jRadioButtonManul = null;
	private JTextFieldEdit jTextFieldFormat = null;
	private JLabel spacerLabel = null;
	private JRadioButton jRadioButtonYear = null;
	private JRadioButton jRadioButtonMonth = null;
	private JRadioButton jRadioButtonDay = null;
	private JRadioButton jRadioButtonHour = null;
	private JRadioButton jRadioButtonMin = null;
	private JRadioButton jRadioButtonSec = null;
	private JRadioButton jRadioButtonMiliSec = null;
	/**
	 * Start instant in epoch milliseconds, set only by dataInitial; after that the running value
	 * lives in gc.
	 */
	private long dateTime;
	/**
	 * Built from getFormat in dataInitial and shared by parsing the initial value and formatting
	 * every output, so both use the same pattern.
	 */
	private SimpleDateFormat sdf;
	/**
	 * Running calendar; it stays null until dataInitial runs, so dataNext must not be called
	 * before it.
	 */
	private GregorianCalendar gc;

	public JPanelDateTime() {
		super();

		initialize();
	}

	/**
	 * Order matters: the center panel is added before setAutoFromat because that call touches
	 * jTextFieldFormat, which is created only through getCenterPanel, getFormatPanel and
	 * getJTextFieldFormat; calling it earlier would hit a null field.
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(getJTextAreaNoEdit(), BorderLayout.NORTH);
		this.add(getCenterPanel(), BorderLayout.CENTER);

		ButtonGroup bg = new ButtonGroup();
		bg.add(getJRadioButtonAuto());
		bg.add(getJRadioButtonManul());
		// One listener serves both buttons and re-applies the current selection, so the format
		// field's editability follows whichever button was clicked.
		SerializableActionListener formatListener = new SerializableActionListener() {
			public void actionPerformed(ActionEvent e) {
				setAutoFromat(isAutoFromat());
			}
		};
		jRadioButtonAuto.addActionListener(formatListener);
		jRadioButtonManul.addActionListener(formatListener);
		// Starts in automatic mode with the format field read-only.
		setAutoFromat(true);

		// The group lets at most one unit be selected, so at most one of the add branches in
		// dataNext runs per call; seconds is the default.
		ButtonGroup bgTanni = new ButtonGroup();
		bgTanni.add(getJRadioButtonYear());
		bgTanni.add(getJRadioButtonMonth());
		bgTanni.add(getJRadioButtonDay());
		bgTanni.add(getJRadioButtonWeekOfMonth());
		bgTanni.add(getJRadioButtonHour());
		bgTanni.add(getJRadioButtonMin());
		bgTanni.add(getJRadioButtonSec());
		bgTanni.add(getJRadioButtonMiliSec());
		jRadioButtonSec.setSelected(true);
	}

	private JRadioButton jRadioButtonWeekOfMonth = null;
	private JLabel formatLabel = null;
	private JPanel centerPanel = null;

	@Override
	public void dataInitial() {
		sdf = new SimpleDateFormat(getFormat());

		// Only an exactly empty field selects the current clock time; text made of spaces goes on
		// to parsing.
		if (getInitialValue().equals("")) {
			dateTime = System.currentTimeMillis();
		} else {
			// If parsing fails, the stack trace is printed and IllegalArgumentException stops the
			// run, so no values start from the epoch. The initial value must be written in the
			// same pattern that is used for output.
			dateTime = 0l;
			try {
				Date date = sdf.parse(getInitialValue());
				dateTime = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				throw new IllegalArgumentException("初期値「" + getInitialValue() + "」が書式「" + getFormat() + "」と一致しません。", e);
			}
		}

		// The calendar uses the default time zone and locale and starts at dateTime.
		gc = new GregorianCalendar();
		gc.setTime(new Date(dateTime));
	}

	@Override
	public String dataNext() {
		// getTime() yields milliseconds as a long, boxed to Long, which DateFormat.format accepts
		// as a Number of epoch milliseconds.
		String rtn = sdf.format(gc.getTime().getTime());

		int amount = Integer.parseInt(getStepValue());
		if (getUnitYear()) {
			gc.add(Calendar.YEAR, amount);
		}
		// Calendar.add clamps the day: day 31 plus one month lands on the last day of a 30-day
		// month, and later steps keep that smaller day.
		if (getUnitMonth()) {
			gc.add(Calendar.MONTH, amount);
		}
		if (getUnitDay()) {
			gc.add(Calendar.DAY_OF_MONTH, amount);
		}
		// Adding to WEEK_OF_MONTH moves the date by seven days per unit.
		if (getUnitWeekOfMonth()) {
			gc.add(Calendar.WEEK_OF_MONTH, amount);
		}
		if (getUnitHour()) {
			gc.add(Calendar.HOUR_OF_DAY, amount);
		}
		if (getUnitMin()) {
			gc.add(Calendar.MINUTE, amount);
		}
		if (getUnitSec()) {
			gc.add(Calendar.SECOND, amount);
		}
		if (getUnitMiliSec()) {
			gc.add(Calendar.MILLISECOND, amount);
		}

		return rtn;
	}

	@Override
	public void dataFinal() {
	}

	@Override
	public void debugPrint() {
	}

	@Override
	public String toString() {
		return "日時連続値生成";
	}

	private JTextAreaNoEdit getJTextAreaNoEdit() {
		if (jTextAreaNoEdit == null) {
			jTextAreaNoEdit = new JTextAreaNoEdit();
			jTextAreaNoEdit.setText("日付・時刻の連続値データを作成します。テーブル定義データ型と異なる形式で作成しても、JDBCドライバで適切に扱われます。");
			jTextAreaNoEdit.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return jTextAreaNoEdit;
	}

	/**
	 * Column 0 holds right-aligned labels. Row 0 holds the initial value field, rows 1 and 2 hold
	 * the unit buttons, and row 4 holds the step field. Row 1 places year, month, week and day in
	 * columns 1 to 4; row 2 places hour, minute, second and millisecond. Both text fields span
	 * four columns with weightx 1, so they take the spare width.
	 */
	private JPanel getValuePanel() {
		if (valuePanel == null) {
			GridBagConstraints weekOfMonthConstraints = new GridBagConstraints();
			weekOfMonthConstraints.gridx = 3;
			weekOfMonthConstraints.anchor = GridBagConstraints.WEST;
			weekOfMonthConstraints.gridy = 1;
			GridBagConstraints miliSecConstraints = new GridBagConstraints();
			miliSecConstraints.gridx = 4;
			miliSecConstraints.anchor = GridBagConstraints.WEST;
			miliSecConstraints.gridy = 2;
			GridBagConstraints secConstraints = new GridBagConstraints();
			secConstraints.gridx = 3;
			secConstraints.anchor = GridBagConstraints.WEST;
			secConstraints.gridy = 2;
			GridBagConstraints minConstraints = new GridBagConstraints();
			minConstraints.gridx = 2;
			minConstraints.anchor = GridBagConstraints.WEST;
			minConstraints.gridy = 2;
			GridBagConstraints hourConstraints = new GridBagConstraints();
			hourConstraints.gridx = 1;
			hourConstraints.anchor = GridBagConstraints.WEST;
			hourConstraints.gridy = 2;
			GridBagConstraints dayConstraints = new GridBagConstraints();
			dayConstraints.gridx = 4;
			dayConstraints.anchor = GridBagConstraints.WEST;
			dayConstraints.gridy = 1;
			GridBagConstraints monthConstraints = new GridBagConstraints();
			monthConstraints.gridx = 2;
			monthConstraints.anchor = GridBagConstraints.WEST;
			monthConstraints.gridy = 1;
			GridBagConstraints yearConstraints = new GridBagConstraints();
			yearConstraints.gridx = 1;
			yearConstraints.anchor = GridBagConstraints.WEST;
			yearConstraints.gridy = 1;
			GridBagConstraints stepValueConstraints = new GridBagConstraints();
			stepValueConstraints.fill = GridBagConstraints.HORIZONTAL;
			stepValueConstraints.gridy = 4;
			stepValueConstraints.ipadx = 0;
			stepValueConstraints.weightx = 1.0;
			stepValueConstraints.anchor = GridBagConstraints.WEST;
			stepValueConstraints.gridwidth = 4;
			stepValueConstraints.gridx = 1;
			GridBagConstraints stepLabelConstraints = new GridBagConstraints();
			stepLabelConstraints.gridx = 0;
			stepLabelConstraints.ipadx = 0;
			stepLabelConstraints.ipady = 0;
			stepLabelConstraints.anchor = GridBagConstraints.EAST;
			stepLabelConstraints.gridy = 4;
			GridBagConstraints initialValueConstraints = new GridBagConstraints();
			initialValueConstraints.fill = GridBagConstraints.HORIZONTAL;
			initialValueConstraints.gridy = 0;
			initialValueConstraints.ipadx = 0;
			initialValueConstraints.weightx = 1.0;
			initialValueConstraints.anchor = GridBagConstraints.WEST;
			initialValueConstraints.gridwidth = 4;
			initialValueConstraints.gridx = 1;
			GridBagConstraints initialValueLabelConstraints = new GridBagConstraints();
			initialValueLabelConstraints.gridx = 0;
			initialValueLabelConstraints.ipadx = 0;
			initialValueLabelConstraints.ipady = 0;
			initialValueLabelConstraints.anchor = GridBagConstraints.EAST;
			initialValueLabelConstraints.gridy = 0;
			GridBagConstraints unitLabelConstraints = new GridBagConstraints();
			unitLabelConstraints.gridx = 0;
			unitLabelConstraints.ipadx = 0;
			unitLabelConstraints.ipady = 0;
			unitLabelConstraints.anchor = GridBagConstraints.EAST;
			unitLabelConstraints.gridy = 1;
			stepValueLabel = new JLabel();
			stepValueLabel.setText("増分値");
			stepValueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			stepValueLabel.setHorizontalAlignment(JLabel.RIGHT);
			initialValueLabel = new JLabel();
			initialValueLabel.setText("初期値");
			initialValueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			initialValueLabel.setHorizontalAlignment(JLabel.RIGHT);
			unitLabel = new JLabel();
			unitLabel.setText("増分単位");
			unitLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			unitLabel.setHorizontalAlignment(JLabel.RIGHT);
			valuePanel = new JPanel();
			// A zero minimum size lets the layout shrink this panel below its preferred size.
			valuePanel.setMinimumSize(new Dimension(0, 0));
			valuePanel.setLayout(new GridBagLayout());
			valuePanel.setBorder(BorderFactory.createTitledBorder(null, "初期値と増分値",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12),
					Color.black));
			valuePanel.add(unitLabel, unitLabelConstraints);
			valuePanel.add(getJRadioButtonYear(), yearConstraints);
			valuePanel.add(getJRadioButtonMonth(), monthConstraints);
			valuePanel.add(getJRadioButtonDay(), dayConstraints);
			valuePanel.add(getJRadioButtonWeekOfMonth(), weekOfMonthConstraints);
			valuePanel.add(getJRadioButtonHour(), hourConstraints);
			valuePanel.add(getJRadioButtonMin(), minConstraints);
			valuePanel.add(getJRadioButtonSec(), secConstraints);
			valuePanel.add(getJRadioButtonMiliSec(), miliSecConstraints);
			valuePanel.add(initialValueLabel, initialValueLabelConstraints);
			valuePanel.add(getJTextFieldInitialValue(), initialValueConstraints);
			valuePanel.add(stepValueLabel, stepLabelConstraints);
			valuePanel.add(getJTextFieldStepValue(), stepValueConstraints);
		}
		return valuePanel;
	}

	/**
	 * The checkbox matters only in automatic mode, where getFormat appends milliseconds to the
	 * fixed pattern.
	 */
	private JCheckBox getJCheckBoxMilliSec() {
		if (jCheckBoxMilliSec == null) {
			jCheckBoxMilliSec = new JCheckBox();
			jCheckBoxMilliSec.setText("㍉秒:を扱う");
			jCheckBoxMilliSec.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jCheckBoxMilliSec;
	}

	/**
	 * The step defaults to 1; dataNext parses this text as an int.
	 */
	private JTextFieldEdit getJTextFieldStepValue() {
		if (jTextFieldStepValue == null) {
			jTextFieldStepValue = new JTextFieldEdit();
			jTextFieldStepValue.setText("1");
			jTextFieldStepValue.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jTextFieldStepValue;
	}

	/**
	 * Starts empty, so a run begins at the current time unless text is entered.
	 */
	private JTextFieldEdit getJTextFieldInitialValue() {
		if (jTextFieldInitialValue == null) {
			jTextFieldInitialValue = new JTextFieldEdit();
			jTextFieldInitialValue.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jTextFieldInitialValue;
	}

	/**
	 * Automatic mode sits in row 1. The milliseconds checkbox sits in row 2, column 1, indented by
	 * the spacer label in column 0. Manual mode sits in row 4, and the format label and field sit
	 * in row 6. The field's weightx of 1 gives it the spare width.
	 */
	private JPanel getFormatPanel() {
		if (formatPanel == null) {
			GridBagConstraints formatLabelConstraints = new GridBagConstraints();
			formatLabelConstraints.gridx = 1;
			formatLabelConstraints.anchor = GridBagConstraints.EAST;
			formatLabelConstraints.gridy = 6;
			formatLabel = new JLabel();
			formatLabel.setText("書式");
			formatLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints spacerConstraints = new GridBagConstraints();
			spacerConstraints.gridx = 0;
			spacerConstraints.gridy = 2;
			spacerLabel = new JLabel();
			spacerLabel.setText("　　");
			spacerLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints autoConstraints = new GridBagConstraints();
			autoConstraints.gridwidth = 5;
			autoConstraints.fill = GridBagConstraints.NONE;
			autoConstraints.gridx = 0;
			autoConstraints.gridy = 1;
			autoConstraints.anchor = GridBagConstraints.WEST;
			GridBagConstraints milliSecCheckConstraints = new GridBagConstraints();
			milliSecCheckConstraints.gridx = 1;
			milliSecCheckConstraints.anchor = GridBagConstraints.WEST;
			milliSecCheckConstraints.gridwidth = 2;
			milliSecCheckConstraints.gridy = 2;
			GridBagConstraints manualConstraints = new GridBagConstraints();
			manualConstraints.gridx = 0;
			manualConstraints.gridwidth = 4;
			manualConstraints.anchor = GridBagConstraints.WEST;
			manualConstraints.fill = GridBagConstraints.NONE;
			manualConstraints.gridy = 4;
			GridBagConstraints formatFieldConstraints = new GridBagConstraints();
			formatFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			formatFieldConstraints.gridx = 2;
			formatFieldConstraints.gridy = 6;
			formatFieldConstraints.gridwidth = 1;
			formatFieldConstraints.weightx = 1.0;
			formatPanel = new JPanel();
			formatPanel.setLayout(new GridBagLayout());
			formatPanel.setBorder(BorderFactory.createTitledBorder(null, "書式",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12),
					Color.black));
			formatPanel.add(getJRadioButtonAuto(), autoConstraints);
			formatPanel.add(getJCheckBoxMilliSec(), milliSecCheckConstraints);
			formatPanel.add(getJRadioButtonManul(), manualConstraints);
			formatPanel.add(getJTextFieldFormat(), formatFieldConstraints);
			formatPanel.add(spacerLabel, spacerConstraints);
			formatPanel.add(formatLabel, formatLabelConstraints);
		}
		return formatPanel;
	}

	private JRadioButton getJRadioButtonAuto() {
		if (jRadioButtonAuto == null) {
			jRadioButtonAuto = new JRadioButton();
			jRadioButtonAuto.setText("書式は自動設定");
			jRadioButtonAuto.setFont(new Font("Dialog", Font.PLAIN, 12));
			jRadioButtonAuto.setSelected(true);
		}
		return jRadioButtonAuto;
	}

	private JRadioButton getJRadioButtonManul() {
		if (jRadioButtonManul == null) {
			jRadioButtonManul = new JRadioButton();
			jRadioButtonManul.setText("書式を指定する");
			jRadioButtonManul.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonManul;
	}

	/**
	 * The field's tooltip is the text of the dateFormat.html resource next to this class. It is
	 * read as UTF-8 with lines joined without line breaks. Read errors are printed, and the
	 * tooltip gets whatever text was read before the error. A monospaced font is set for the
	 * pattern text.
	 */
	private JTextFieldEdit getJTextFieldFormat() {
		if (jTextFieldFormat == null) {
			jTextFieldFormat = new JTextFieldEdit();
			StringWriter writer = new StringWriter();
			BufferedReader in = null;
			try {
				String resource = "dateFormat.html";

				// the format help text is shown as the field's tooltip
				InputStream fs = JPanelDateTime.class.getResourceAsStream(resource);
				in = new BufferedReader(new InputStreamReader(fs, "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					writer.write(line);
				}
				in.close();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			jTextFieldFormat.setToolTipText(writer.toString());

			jTextFieldFormat.setFont(new Font("Monospaced", Font.PLAIN, 12));

		}
		return jTextFieldFormat;
	}

	private JRadioButton getJRadioButtonYear() {
		if (jRadioButtonYear == null) {
			jRadioButtonYear = new JRadioButton();
			jRadioButtonYear.setText("年");
			jRadioButtonYear.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonYear;
	}

	private JRadioButton getJRadioButtonMonth() {
		if (jRadioButtonMonth == null) {
			jRadioButtonMonth = new JRadioButton();
			jRadioButtonMonth.setText("月");
			jRadioButtonMonth.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonMonth;
	}

	private JRadioButton getJRadioButtonDay() {
		if (jRadioButtonDay == null) {
			jRadioButtonDay = new JRadioButton();
			jRadioButtonDay.setText("日");
			jRadioButtonDay.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonDay;
	}

	private JRadioButton getJRadioButtonWeekOfMonth() {
		if (jRadioButtonWeekOfMonth == null) {
			jRadioButtonWeekOfMonth = new JRadioButton();
			jRadioButtonWeekOfMonth.setText("週");
			jRadioButtonWeekOfMonth.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonWeekOfMonth;
	}

	private JRadioButton getJRadioButtonHour() {
		if (jRadioButtonHour == null) {
			jRadioButtonHour = new JRadioButton();
			jRadioButtonHour.setText("時");
			jRadioButtonHour.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonHour;
	}

	private JRadioButton getJRadioButtonMin() {
		if (jRadioButtonMin == null) {
			jRadioButtonMin = new JRadioButton();
			jRadioButtonMin.setText("分");
			jRadioButtonMin.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonMin;
	}

	private JRadioButton getJRadioButtonSec() {
		if (jRadioButtonSec == null) {
			jRadioButtonSec = new JRadioButton();
			jRadioButtonSec.setText("秒");
			jRadioButtonSec.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonSec;
	}

	private JRadioButton getJRadioButtonMiliSec() {
		if (jRadioButtonMiliSec == null) {
			jRadioButtonMiliSec = new JRadioButton();
			jRadioButtonMiliSec.setText("㍉秒");
			jRadioButtonMiliSec.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jRadioButtonMiliSec;
	}

	/**
	 * Reads the automatic button directly; the constructor must have built the widgets.
	 */
	public boolean isAutoFromat() {
		return jRadioButtonAuto.isSelected();
	}

	/**
	 * Sets both buttons explicitly rather than relying on the group. The format field is editable
	 * only in manual mode. Text typed in manual mode stays in the field after switching to
	 * automatic but is then ignored by getFormat.
	 */
	public void setAutoFromat(boolean autoFromat) {
		jRadioButtonAuto.setSelected(autoFromat);
		jRadioButtonManul.setSelected(!autoFromat);

		if (jRadioButtonManul.isSelected()) {
			jTextFieldFormat.setEditable(true);
		} else {
			jTextFieldFormat.setEditable(false);
		}
	}

	public boolean getUseMilliSec() {
		return jCheckBoxMilliSec.isSelected();
	}

	public void setUseMilliSec(boolean selected) {
		jCheckBoxMilliSec.setSelected(selected);
	}

	/**
	 * Automatic mode gives the fixed pattern yyyy-MM-dd HH:mm:ss, or yyyy-MM-dd HH:mm:ss.SSS when
	 * the checkbox is ticked. Manual mode returns the field text unchanged, and dataInitial also
	 * uses that pattern to parse the initial value.
	 */
	public String getFormat() {
		String format;
		if (isAutoFromat()) {
			format = "yyyy-MM-dd HH:mm:ss";
			if (jCheckBoxMilliSec.isSelected()) {
				format += ".SSS";
			}
		} else {
			format = jTextFieldFormat.getText();
		}
		return format;
	}

	/**
	 * Writes the field even in automatic mode, where getFormat ignores it until manual mode is
	 * chosen.
	 */
	public void setFormat(String format) {
		jTextFieldFormat.setText(format);
	}

	/**
	 * Each unit getter and setter pair maps to one button in the unit group; setting one to true
	 * deselects the button selected before.
	 */
	public boolean getUnitMiliSec() {
		return jRadioButtonMiliSec.isSelected();
	}

	public void setUnitMiliSec(boolean selected) {
		jRadioButtonMiliSec.setSelected(selected);
	}

	public boolean getUnitSec() {
		return jRadioButtonSec.isSelected();
	}

	public void setUnitSec(boolean selected) {
		jRadioButtonSec.setSelected(selected);
	}

	public boolean getUnitMin() {
		return jRadioButtonMin.isSelected();
	}

	public void setUnitMin(boolean selected) {
		jRadioButtonMin.setSelected(selected);
	}

	public boolean getUnitHour() {
		return jRadioButtonHour.isSelected();
	}

	public void setUnitHour(boolean selected) {
		jRadioButtonHour.setSelected(selected);
	}

	public boolean getUnitWeekOfMonth() {
		return jRadioButtonWeekOfMonth.isSelected();
	}

	public void setUnitWeekOfMonth(boolean selected) {
		jRadioButtonWeekOfMonth.setSelected(selected);
	}

	public boolean getUnitDay() {
		return jRadioButtonDay.isSelected();
	}

	public void setUnitDay(boolean selected) {
		jRadioButtonDay.setSelected(selected);
	}

	public boolean getUnitMonth() {
		return jRadioButtonMonth.isSelected();
	}

	public void setUnitMonth(boolean selected) {
		jRadioButtonMonth.setSelected(selected);
	}

	public boolean getUnitYear() {
		return jRadioButtonYear.isSelected();
	}

	public void setUnitYear(boolean selected) {
		jRadioButtonYear.setSelected(selected);
	}

	/**
	 * The raw text of the initial value field; when it is not empty, it must match getFormat or
	 * dataInitial throws IllegalArgumentException.
	 */
	public String getInitialValue() {
		return jTextFieldInitialValue.getText();
	}

	public void setInitialValue(String initialValue) {
		jTextFieldInitialValue.setText(initialValue);
	}

	/**
	 * The raw text of the step field, parsed as an int on every dataNext call.
	 */
	public String getStepValue() {
		return jTextFieldStepValue.getText();
	}

	public void setStepValue(String stepValue) {
		jTextFieldStepValue.setText(stepValue);
	}

	/**
	 * The format settings sit at the top and the initial value and step settings at the bottom.
	 */
	private JPanel getCenterPanel() {
		if (centerPanel == null) {
			centerPanel = new JPanel();
			centerPanel.setLayout(new BorderLayout());
			centerPanel.add(getFormatPanel(), BorderLayout.NORTH);
			centerPanel.add(getValuePanel(), BorderLayout.SOUTH);
		}
		return centerPanel;
	}
}
