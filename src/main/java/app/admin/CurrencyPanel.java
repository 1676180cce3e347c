/*
 * Builds the trade-currency admin screen and holds the state its listeners share: an event list of
 * currencies, filtered through a code matcher into the table, the controller that loads and
 * converts rates, and the flag that marks unsaved changes. The constructor wires each listener to
 * this panel and loads the data. It then lays out the title, the base-currency selector, the
 * table, the conversion row and the Add/Undo/Save buttons. save asks for confirmation, drops blank
 * rows, validates, and pushes the list to the controller and the data server, then refreshes the
 * selectors and reloads.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventTableModel;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNewHolder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public final class CurrencyPanel extends JPanel {

	private static final long serialVersionUID = -8704985652526100524L;
	
	/**
	 * Package-visible so listeners can read the selected row and repaint it; it is built on the
	 * filtered list, so its row indexes follow the filter.
	 */
	final RichTable table;
	private final JButton addButton, saveButton, undoButton;
	private final FilterList filteredList;
	/**
	 * The editable source list: every row addition, removal and reload goes through it, and the
	 * filtered list and the table follow its changes.
	 */
	final EventList currencies;
	
	/**
	 * Enabled whenever anything changes; Save and Undo act only while it is enabled, and a
	 * successful save or an undo disables it.
	 */
	final MessageParser dirty;
	final CurrencyController currencyModel;    

	private ActionListener deleteListener, saveListener, addListener,
			undoListener, convertListener, clearListener, baseCurrencyListener;

	private final JComboBox baseCombo;
	final JTextField conversionField;
	final JComboBox fromCombo;
	private final JButton convertButton;
	private final JButton clearButton;
	
	/**
	 * Decides which rows of currencies reach the table; the base-currency listener sets it to hide
	 * the base code.
	 */
	final CurrencyFilterEditor currencyFilter;
	
	public CurrencyPanel() {
		
		JLabel baseCurrencyLabel = null;		
		dirty = new MessageParser();
		currencyModel = new CurrencyController();
		
		JSplitPane pane = new SplitPanel(JSplitPane.VERTICAL_SPLIT);
		
		// Created before the filter list below, which wraps it and passes its changes on to the
		// table.
		currencies = GlazedLists.threadSafeList(new BasicEventList());

		/*
		 * Map action events with listeners
		 */
		addListener = new AddCurrencyListener(this);
		deleteListener = new DeleteCurrencyListener(this);
		saveListener = new SaveListener(this);
		undoListener = new UndoListener(this);
		convertListener = new ConvertListener(this);
		clearListener = new ClearConversionListener(this);
		baseCurrencyListener = new BaseCurrencyListener(this);

		currencyFilter = new CurrencyFilterEditor(this);
		
		filteredList = new FilterList(currencies, currencyFilter);

		CurrencyTableFormat p = new CurrencyTableFormat(currencyModel, deleteListener);
		EventTableModel tableModel = new EventTableModel(filteredList, p);
		table = new CurrencyTable(this, tableModel);
		// Commits an open cell edit when the table loses focus, so clicking Save does not lose a
		// value still being typed.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
			// Loads data before the selectors below read the controller's codes; on failure an
			// error is shown and the list stays empty.
			reload();

		
		addButton = new JButton("Add");
		saveButton = new JButton("Save");
		undoButton = new JButton("Undo");
			    
		addButton.addActionListener(addListener);
		saveButton.addActionListener(saveListener);
		undoButton.addActionListener(undoListener);
		
		// Equal min, max and preferred widths fix the Delete column at 50 pixels; getColumn throws
		// if no column has that name.
		table.getColumn("Delete").setPreferredWidth(50);
		table.getColumn("Delete").setMinWidth(50);
		table.getColumn("Delete").setMaxWidth(50);
			       
		
		setLayout(new BorderLayout());
		
			// Without loaded currencies (the load failed) there are no codes to choose from.
			String[] currencyCodes = currencyModel.getCurrencies() == null ? new String[0] : currencyModel.getCodes();
		// Make a panel with various configuration buttons in it.
        JPanel mainPanel = new JPanel();
        JScrollPane tableScroller = new JScrollPane( table );
        JPanel convertPanel = new JPanel();
        JLabel baseLabel = new JLabel( "Convert" );
        
        // The conversion field accepts only digits and dots as typed characters.
        RestrictedTextDocument filtered = new RestrictedTextDocument( "0123456789." );
        conversionField = new JTextField(filtered, null, 4 );
        JLabel fromLabel = new JLabel( "From" );
        fromCombo = new JComboBox<String>( currencyCodes );
        convertButton = new JButton( "Convert" );
        convertButton.addActionListener( convertListener );
        clearButton = new JButton( "Clear" );
        clearButton.addActionListener( clearListener );
        
		
		convertPanel.add(baseLabel);
        convertPanel.add(conversionField);
        convertPanel.add(fromLabel);
        convertPanel.add(fromCombo);
        convertPanel.add(convertButton);
        convertPanel.add(clearButton);
		
        
        JPanel buttonPanel;
        buttonPanel = new JPanel( new GridLayout(1, 0, 5, 5) );
        buttonPanel.add(addButton);
        buttonPanel.add(undoButton);
        buttonPanel.add(saveButton);
                
		JLabel nameLabel = DictionaryUtils.createLabel( "Trade Currencies" );

		mainPanel.setLayout( new GridBagLayout() );

		JPanel currencyPanel;

		currencyPanel = new JPanel();
		baseCurrencyLabel = new JLabel( "Base Currency:" );
		baseCombo = new JComboBox( currencyCodes );
		baseCombo.addActionListener(baseCurrencyListener);
		// The listener is added before this call. JComboBox.setSelectedItem fires an action event,
		// so baseCurrencyListener runs here, sets the base and hides its row from the start.
		if ( currencyModel.getCurrencies() != null )
			baseCombo.setSelectedItem( currencyModel.getCurrencies().getBaseCurrency() );
		
		
		currencyPanel.add( baseCurrencyLabel );
		currencyPanel.add( baseCombo );
		

		currencyPanel.add(
			baseCurrencyLabel, new GridBagConstraints(
				0,
				0,
				1,
				1,
				1,
				0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 5, 0 ),
				0,
				0 ) );
		currencyPanel.add(
			baseCombo, new GridBagConstraints(
				0,
				0,
				1,
				1,
				1,
				0,
				GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 5, 0 ),
				0,
				0 ) );
		
		mainPanel.add(
				nameLabel, new GridBagConstraints(
					0,
					0,
					1,
					1,
					1,
					0,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,
					new Insets( 0, 0, 5, 0 ),
					0,
					0 ) );
		
		mainPanel.add(
				currencyPanel, new GridBagConstraints(
					0,
					1,
					1,
					1,
					0,
					0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					new Insets( 5, 10, 0, 5 ),
					0,
					0 ) );
		
		 // Only the table row gets a vertical weight of 1, so it takes all extra height when the
		 // panel grows.
		 mainPanel.add( tableScroller, new GridBagConstraints(
		            0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
		            GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0) );
		
		 // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so this row spans to the last
		 // column.
		 mainPanel.add( convertPanel, new GridBagConstraints(
		            0, 3, 0, 1, 1, 0, GridBagConstraints.NORTHWEST,
		            GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0) );
		      
		 mainPanel.add( buttonPanel, new GridBagConstraints(
		            0, 4, 0, 1, 1, 0, GridBagConstraints.EAST,
		            GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0) );
		      
		pane.add(mainPanel);
		setLayout( new BorderLayout() );
		add( pane );
	}
	
	/**
	 * Only a result of 0 ("Yes") saves; any other result leaves the list and the flag untouched.
	 */
	public final void save() {		
		
		int i = -1;
		// ask user whether unsaved currency changes should be saved
		OptionDialog d = new OptionDialog( AdminTool.getInstance(), "Save Currencies", 
				"Some Currency changes have not been saved. Save changes?", new String[] { "Yes", "No" } );
		i = d.promptChoiceWithDefault( 1 );

		if ( i == 0 ) {
		// Blank rows, with no code and a zero rate, are collected first and removed after the
		// loop, so the list is not changed while it is being iterated. A row with only one of the
		// two values set stays and goes through validation.
		List<TradeCurrencyNew> invalids = new ArrayList<TradeCurrencyNew>();
		for ( TradeCurrencyNew c : (EventList<TradeCurrencyNew>) currencies ) {
			// drop currencies that have not been filled in yet
			if ( c.getCode() == null && c.getRate() == 0.0D )
				invalids.add( c );
		}
		for ( TradeCurrencyNew invalid : invalids )
			currencies.remove( invalid );
				
	 // If validation fails, a dialog has already been shown and the remaining rows stay for
	 // correction; the blank rows removed above stay removed and the flag stays enabled.
	 if ( validateCurrencies() ) {
		  // wrap the currencies in a holder for the base currency
		  TradeCurrencyNewHolder holder = new TradeCurrencyNewHolder( currencyModel.getCurrencies().getBaseCurrency(), (TradeCurrencyNew[])currencies.toArray( new TradeCurrencyNew[currencies.size()] ) );
		  
		  // update the controller
		  currencyModel.getCurrencies().load( holder );
		  // save on the data server
		  try {
			  // A server failure is reported, and the changes stay unsaved.
			  AdminTool.getStaticDataServer().saveTradeCurrencies( holder );
		  }
		  catch ( Exception e ) {
			  // On failure the controller keeps the holder loaded above; returning here skips the
			  // selector refresh and leaves the flag enabled.
			  AdminTool.showError( "ERROR", "Failed to save", e );
			  return;
		  }
		  
		  // The setSelectedItem inside fires the base-currency listener, which reloads the list
		  // and filters out the base row; the loadCurrencies call that follows then refills the
		  // list once more.
		  refreshSelectors();
		  dirty.setEnabled( false );
		  
		  // reload currencies
		  loadCurrencies();		  
	 }
		}
		
	}
	
	/**
	 * Checks rows in list order and stops at the first problem, showing one dialog for it: a
	 * missing code, then a code seen earlier, then a length other than 3, then a zero rate.
	 * Example: for rows USD, EUR, USD, the third row fails with the duplicate message. A code
	 * enters the seen set only after it passes every check.
	 */
	private boolean validateCurrencies() {

		boolean valid = true;
		Set<String> currencysSet = new HashSet<String>();
		for ( TradeCurrencyNew g : (EventList<TradeCurrencyNew>) currencies ) {
			//check code cannot be empty
			if (g.getCode() == null) {

				JOptionPane.showMessageDialog(AdminTool.getInstance(),
						"Currency codes must be set.", "Error",
						JOptionPane.ERROR_MESSAGE);
				valid = false;
				break;
			//check duplicate currency codes
			} else if (currencysSet.contains(g.getCode())) {

				JOptionPane.showMessageDialog(AdminTool.getInstance(),
						"Duplicated currency codes are not allowed.", "Error",
						JOptionPane.ERROR_MESSAGE);
				valid = false;
				break;
			} 
			//the length of currency cannot be smaller or larger than 3
			else if (g.getCode().length() !=3 ) {

				JOptionPane.showMessageDialog(AdminTool.getInstance(),
						g.getCode() +" is not a valid currency code\n"+
						"Currency code must be 3 chars ", "Error", JOptionPane.ERROR_MESSAGE);
				valid = false;
				break;
			} 
			else if (g.getRate()==0.0 ) {
				JOptionPane.showMessageDialog(AdminTool.getInstance(),"Rate must be set for curreny code <" + g + ">",
						"Error", JOptionPane.ERROR_MESSAGE);
				valid = false;
				break;
			}
			
			else {
				currencysSet.add( g.getCode() );
			}
		}
		return valid;
	}
	
/**
 * Replaces the list with the controller's currencies in holder order, so unsaved rows are lost
 * unless the caller copies them first, as the base-currency listener does. Throws
 * NullPointerException if the controller holds no currencies.
 */
final void loadCurrencies() {
		
		currencies.clear();
		for ( TradeCurrencyNew c : currencyModel.getCurrencies().toHolder().getTradeCurrencies() )
			currencies.add( c );
	}

	/**
	 * Clears the list first, so a failed controller reload leaves the table empty; the error is
	 * shown and is not rethrown.
	 */
	final void reload() {
			currencies.clear();
			try {
				currencyModel.reload();
				loadCurrencies();
			}
			catch ( Exception e ) {
				AdminTool.showError( "ERROR", "Failed to save", e );
				return;
			}
	}
	
	/**
	 * Rebuilds both combo boxes from the controller's codes. fromCombo takes the new model's
	 * default first item, while baseCombo is set back to the stored base. Called after a deletion
	 * and after a save.
	 */
	final void refreshSelectors() {
        String[] currencyCodes = currencyModel.getCodes();

        baseCombo.setModel( new DefaultComboBoxModel<String>( currencyCodes ) );
        fromCombo.setModel( new DefaultComboBoxModel<String>( currencyCodes ) );
        baseCombo.setSelectedItem( currencyModel.getCurrencies().getBaseCurrency() );

    }
	
}
