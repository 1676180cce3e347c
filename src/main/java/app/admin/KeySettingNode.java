package app.admin;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.clientserver.user.TraderKeySet;
import com.obvevex.ostp.swing.tree.BaseTreeItem;
import com.obvevex.ostp.swing.tree.ColumnItem;
import com.obvevex.ostp.swing.tree.DeleteMode;
import com.obvevex.ostp.swing.tree.TreeItem;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Color;
import java.awt.Font;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tree node representing a single TraderINIKey setting 
 * within a SectionNode.
 */
public class KeySettingNode
	extends BaseTreeItem
{
	private static Logger log = LoggerFactory.getLogger(KeySettingNode.class);

	/**
	 * Constructor for KeySettingNode.
	 * 
	 * @param setting
	 * @param sectionNode
	 */
	public KeySettingNode(TraderINIKey setting, SectionNode sectionNode)
	{
		super(setting, sectionNode);
	}

	/** 
	 * Get the name of the node.
	 * 
	 * @return the name of the setting
	 */
	@Override
	protected final String getNodeName()
	{
		return ((TraderINIKey) userObject).getKeyName();
	}

	/** 
	 * Return 0 as there are no child nodes.
	 * 
	 * @return int representing the number of child nodes.
	 */
	@Override
	public final int getChildCount()
	{
		return 0;
	}

	/**
	 * Not applicable to key setting node.
	 * 
	 * @return true is node has children, false otherwise.
	 */
	@Override
	public final boolean hasChildren()
	{
		return false;
	}

	/**
	 * The key setting node contains no child nodes to be removed.
	 * 
	 * @return {@link DeleteMode#NONE}
	 */
	@Override
	public final DeleteMode getDeleteMode()
	{
		return DeleteMode.NONE;
	}

	/**
	 * Key setting node contains no child items.
	 * 
	 * @return null
	 */
	@Override
	public final TreeItem[] getChildren()
	{
		return null;
	}

	/**
	 * Is the node moveable up. (i.e. It must not be the 
	 * first node of the section in sorted order).
	 * 
	 * @return True if node is moveable, false otherwise.
	 */
	@Override
	public final boolean canMoveUp()
	{
		// Only the first node in key-name order can't move up; with no siblings the parent lookup
		// at index 0 still returns this node, so the answer is false.
		if (this != ((SectionNode) parent).getSetting(0))
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 *  A key setting node may be moved down unless it is 
	 *  the last node of the section in sorted order.
	 */
	@Override
	public final boolean canMoveDown()
	{
        // The last index is the child count minus one, so with a single child the first and last
        // positions are the same node and neither move is allowed.
        if (this != ((SectionNode) parent).getSetting(((SectionNode) parent).getChildCount() - 1))
		{
            return true;
        } else
        {
            return false;
        }

	}

	/**
	 * Get the value at column specified.
	 * 
	 * @param i column value
	 * @return Object 
	 */
	@Override
	public final Object getColumnValue(int i)
	{
		Object returnObj;
		switch (i)
		{
			// Columns are fixed: 0 key name, 1 description, 2 type-specific editor, 3 a freshly
			// built "Apply to All" button.
			case 0
					:
				returnObj = ((TraderINIKey) userObject).getKeyName();
				break;

			case 1
					:
				returnObj = ((TraderINIKey) userObject).getKeyDescription();
				break;

			case 2
					:
				returnObj = createEditor();
				break;

			// A new button and listener are made on every call, so nothing is shared between
			// renders.
			case 3
					:
				JButton applyToAll = new JButton("Apply to All");
				applyToAll.setToolTipText("Apply setting to all groups");
				applyToAll.addActionListener(new ApplyToAllListener(this));
				returnObj = applyToAll;
				break;

			default
					:
				returnObj = "";
		}

		return returnObj;
	}

	/**
	 * Set the value of the specified column
	 * 
	 * @param param the new value to set
	 * @param i the index of the column
	 */
	public final void setColumnValue(Object param, int i)
	{
		// Column 0 holds the key name, which is not editable here, so only columns 1 and 2 are
		// written.
		switch (i)
		{
			case 1
					:
				((TraderINIKey) userObject).setKeyDescription((String) param);
				break;

			// Case 2 has no break before the outer default, but that default is empty, so the
			// fall-through does nothing.
			case 2
					:
				// the value's form depends on the key type id
				switch (((TraderINIKey) userObject).getKeyTypeID())
				{
					case 1
							:
						((TraderINIKey) userObject).setValue(String.valueOf(((JCheckBox) param).isSelected()));
						break;

					case 2
							:
					case 3
							:
						((TraderINIKey) userObject).setValue(param.toString());
						break;

					// A value that isn't a Date is stored as its text form, so an entry already
					// typed as text still goes through.
					case 10
							:
						try
						{
							((TraderINIKey) userObject).setValue(DateFormats.formatDate("ddMMyyyy", (Date) param));
						} catch (ClassCastException ex)
						{
							log.error("TIVKEY date entry " + ((TraderINIKey) userObject).getKeyDescription() + " = " + ((TraderINIKey) userObject).getValue() + ". Dates should be in format ddmmyyyy");
							((TraderINIKey) userObject).setValue(param.toString());
						}
						break;

					case 4
							:
						((TraderINIKey) userObject).setValue(((JComboBox) param).getSelectedItem().toString());
						break;

					case 6
							:
						((TraderINIKey) userObject).setValue(BaseTable2.colorToString((Color) param));
						break;

					case 9
							:
						((TraderINIKey) userObject).setValue(BaseTable2.fontToString((Font) param));
						break;

					case 8
							:
						((TraderINIKey) userObject).setValue(((NamedFile) param).getAbsolutePath());
						break;

					case 11
							:
						String relatedKey = ((PriceServiceConfig) param).getName();
						((TraderINIKey) userObject).setValue(relatedKey);
						break;

					case 13
							:
						relatedKey = ((GLConnection) param).getName();
						((TraderINIKey) userObject).setValue(relatedKey);
						break;

					case 15
							:
						relatedKey = ((FailOverConfig) param).getName();
						((TraderINIKey) userObject).setValue(relatedKey);
						break;

					// Unlisted type ids leave the stored value unchanged.
					default
							:
						break;
				}

			default
					:
		}
	}

	/**
	 * Apply the specified value to the key setting.
	 * 
	 * @param value the value to apply
	 */
	public final void applyValue(String value)
	{
		// Only values that pass the check for their type id are stored; anything else is logged
		// and dropped.
		boolean valid = false;

		switch (((TraderINIKey) userObject).getKeyTypeID())
		{
			// Booleans are accepted in any letter case, for example "TRUE" or "false".
			case 1
					:
				if (!value.equalsIgnoreCase(Boolean.FALSE.toString()) && !value.equalsIgnoreCase(Boolean.TRUE.toString()))
					valid = false;
				else
					valid = true;
				break;

			case 2
					:
			case 3
					:
			case 4
					:
			case 8
					:
				valid = true;
				break;

			// A date is valid only if it parses as ddMMyyyy, for example "31012024"; a parse
			// failure is logged and the value is left unchanged.
			case 10
					:
				try
				{
					DateFormats.parseDate("ddMMyyyy", value);
					valid = true;
				} catch (ParseException pe)
				{
					log.error(pe.getLocalizedMessage(), pe);
				}
				break;

			case 6
					:
				Color value1 = BaseTable2.stringToColor(value);

				if (value1 != null)
				{
					valid = true;
				} else
				{
					valid = false;
				}
				break;

			case 9
					:
				Font fontVal = BaseTable2.stringToFont(value);

				if (fontVal != null)
				{
					valid = true;
				} else
				{
					valid = false;
				}
				break;

			// These ids are accepted as they are and written twice, once here and once below, with
			// the same value.
			case 11
					:
			case 13
					:
				valid = true;
				((TraderINIKey) userObject).setValue(value);
				break;

			case 15
					:
				valid = true;
				((TraderINIKey) userObject).setValue(value);
				break;

			// Unknown type ids are always rejected.
			default
					:
				valid = false;
		}

		if (valid)
		{
			((TraderINIKey) userObject).setValue(value);
		} else
		{
			// The value and key name are HTML-encoded before they go into the log.
			log.info("Value: " + Sanitizer.encodeForHtml(value) + "for setting " + Sanitizer.encodeForHtml(((TraderINIKey) userObject).getKeyName()) + " not valid");
		}
	}

	/**
	 * Create an editor suitable for editing the setting.
	 * 
	 * @return Object
	 */
	private Object createEditor()
	{
		Object returnObj;
		switch (((TraderINIKey) userObject).getKeyTypeID())
		{
			case 1
					:
				JCheckBox boolComp = new JCheckBox();
				boolComp.setSelected(Boolean.parseBoolean(((TraderINIKey) userObject).getValue()));
				returnObj = boolComp;
				break;

			case 4
					:
				String defaultValue = ((TraderINIKey) userObject).getValue();

				((TraderINIKey) userObject).getKeySector();

				// Combo choices come from the key set for the default mode, looked up by key id;
				// if either lookup gives nothing, a NullPointerException follows.
				Map traderKeySetsByMode = (Map) TraderSettingsPanel.keySetsByGroup.get(TraderSettingsPanel.getDefaultMode());

				TraderKeySet traderKeySet = (TraderKeySet) traderKeySetsByMode.get(((TraderINIKey) userObject).getKeyID());

				JComboBox valuesComp = new JComboBox(traderKeySet.getValues());
				valuesComp.setSelectedItem(defaultValue);
				returnObj = valuesComp;
				break;

			case 6
					:
				String val = ((TraderINIKey) userObject).getValue();

				Color colorVal = BaseTable2.stringToColor(val);

				// A colour or font string that can't be parsed is shown as raw text, not as a
				// typed value.
				if (colorVal == null)
				{
					returnObj = val;
				} else
				{
					returnObj = colorVal;
				}

				break;

			case 9
					:
				val = ((TraderINIKey) userObject).getValue();

				Font fontVal = BaseTable2.stringToFont(val);

				if (fontVal != null)
				{
					returnObj = fontVal;
				} else
				{
					returnObj = val;
				}

				break;

			case 8
					:
				String pathname = ((TraderINIKey) userObject).getValue();
				returnObj = new NamedFile(pathname);
				break;

			case 11
					:
				returnObj = new PriceServiceConfig(((TraderINIKey) userObject).getValue());
				break;

			case 13
					:
				returnObj = new GLConnection(((TraderINIKey) userObject).getValue());
				((GLConnection) returnObj).setName(((TraderINIKey) userObject).getValue());
				break;

			case 15
					:
				returnObj = new FailOverConfig(((TraderINIKey) userObject).getValue());
				break;

			case 10
					:
				try
				{
					Date value = DateFormats.parseDate("ddMMyyyy", ((TraderINIKey) userObject).getValue());
					returnObj = value;
				} catch (ParseException pe)
				{
					// An unparseable date is shown as its raw string, so setColumnValue may later
					// get a String and take its ClassCastException path.
					log.error("TIVKEY date entry " + ((TraderINIKey) userObject).getKeyDescription() + " = " + ((TraderINIKey) userObject).getValue() + ". Dates should be in format ddmmyyyy");
					returnObj = ((TraderINIKey) userObject).getValue();
				}
				break;

			default
					:
				if (((TraderINIKey) userObject).getValue() != null)
					returnObj = ((TraderINIKey) userObject).getValue();
				else
					returnObj = "";
				break;
		}

		return returnObj;
	}

	/**
	 * Get the column being sorted.
	 *
	 * @return int representing the column being sorted.
	 */
	@Override
	public final int getSortColumn()
	{
		return 0;
	}

	/** 
	 * Tree comparator for column 0.
	 * Compares the key name property
	 * 
	 * @param treeItem the item to compare
	 * @return int
	 */
	@Override
	public final int compareByColumn(ColumnItem treeItem, int inDir)
	{
		return DictionaryUtils.compareObjects(getColumnValue(0), treeItem.getColumnValue(0));
	}

	/**
	 * Get the index of the item.
	 * 
	 * @param treeItem {@see TreeItem}
	 * @return int index of item
	 */
	@Override
	public final int indexOf(TreeItem treeItem)
	{
		return -1;
	}
}
