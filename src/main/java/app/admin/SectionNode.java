package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.user.TraderINISection;
import com.obvevex.ostp.swing.tree.BaseTreeItem;
import com.obvevex.ostp.swing.tree.ColumnItem;
import com.obvevex.ostp.swing.tree.DeleteMode;
import com.obvevex.ostp.swing.tree.TreeItem;

/**
 * Represents a logical grouping of related 
 * configuration TraderINIKeys
 * 
 */
public class SectionNode
	extends BaseTreeItem
{
	/**
	 * Children are kept in insertion order in a thread-safe list; sortedItems is a
	 * key-name-ordered view of that list, used by getSetting and by the move-up and move-down
	 * checks.
	 */
	private EventList items = GlazedLists.threadSafeList(new BasicEventList());
	/**
	 * The sorted view watches items, so a node added through addSetting shows up there without any
	 * extra step.
	 */
	private SortedList sortedItems = new SortedList(items,
		new KeyNameComparator(this));

	/**
	 * Constructor for SectionNode.
	 * @param section the section
	 */
	public SectionNode(TraderINISection section)
	{
		super(section, null);
	}

	/**
	 * Add the specified key setting node to this section.
	 *
	 * @param setting the KeySettingNode to add
	 */
	public final void addSetting(KeySettingNode setting)
	{
		items.add(setting);
	}

	/**
	 * Get the name of the section represented 
	 * by this node.
	 * @return the name of the section
	 */
	@Override
	protected final String getNodeName()
	{
		return ((TraderINISection) userObject).getSectionName();
	}

	/**
	 * Get the number of child nodes.
	 * @return the count of child nodes
	 */
	@Override
	public final int getChildCount()
	{
		return items.size();
	}

	/**
	 * Does the node have children.
	 * @return true if node has children, false otherwise.
	 */
	@Override
	public final boolean hasChildren()
	{
		if (getChildCount() > 0)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Get the setting at the specified index in sorted order.
	 * @param i the index to retrieve
	 * @return the {@see TreeItem}
	 */
	public final TreeItem getSetting(int i)
	{
		return (TreeItem) sortedItems.get(i);
	}

	/**
	 * Get the delete mode of this node.
	 * @return {@link DeleteMode#SINGLE}
	 */
	@Override
	public final DeleteMode getDeleteMode()
	{
		return DeleteMode.SINGLE;
	}

	/**
	 * Get an array containing all the child nodes of this node.
	 * @return an array containing all the TreeItems.
	 */
	@Override
	public final TreeItem[] getChildren()
	{
		return (TreeItem[]) items.toArray(new TreeItem[0]);
	}

	/**
	 * A section node may always be moved up.
	 * @return true always.
	 */
	@Override
	public final boolean canMoveUp()
	{
		return true;
	}

	/**
	 * A section node may always be moved down.
	 * @return true always.
	 */
	@Override
	public boolean canMoveDown()
	{
		return true;
	}

	/**
	 * Get the value at column specified.
	 * @param i the column
	 * @return the value 
	 */
	@Override
	public final Object getColumnValue(int i)
	{
		if (i == 0)
			return ((TraderINISection) userObject).getSectionName();
		else
			return null;
	}

	/**
	 * Get the column being sorted by 
	 * 
	 * @return 0 always
	 */
	@Override
	public final int getSortColumn()
	{
		return 0;
	}

	/**
	 * Compares the section name property
	 *
	 */
	@Override
	public final int compareByColumn(ColumnItem treeItem, int inDir)
	{
		return DictionaryUtils.compareObjects(getColumnValue(0), treeItem.getColumnValue(0));
	}

	/**
	 * Get the index of the specified TreeItem.
	 * @param setting the TreeItem to locate.
	 * @return the index 
	 */
	@Override
	public final int indexOf(TreeItem setting)
	{
		// Matches by identity, not equals, and gives -1 when the item is absent.
		for (int i = 0; i < items.size(); i++)
		{
			if (items.get(i) == setting)
			{
				return i;
			}
		}

		return -1;
	}
}
