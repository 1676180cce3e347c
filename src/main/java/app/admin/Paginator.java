/*
 * Walks a total item count page by page, tracking the current page's inclusive index range and
 * size, and can cut that range out of a byte array. The current page starts at -1, so callers must
 * call nextPage before using a page.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.checkArgument;

public final class Paginator {

	private final int pageSize;
	private final int totalSize;
	private int startIndex;
	private int endIndex;
	private int currentPage;
	private int currentPageSize;
	private final int pageCount;

	public Paginator(final int totalSize, final int pageSize) {
		checkArgument(totalSize >= 0);
		checkArgument(pageSize > 0);
		this.totalSize = totalSize;
		this.pageSize = pageSize;
		// a partial last page counts as a whole page
		this.pageCount = totalSize / pageSize + (totalSize % pageSize == 0 ? 0 : 1);
		this.currentPageSize = this.startIndex = this.endIndex = 0;
		// -1 means no page is selected yet; describe shows this as page 0.
		this.currentPage = -1;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Advances only while a later page exists. With 25 items at 10 per page there are 3 pages, and
	 * the third call selects page 2 with indexes 20 to 24 and size 5. A fourth call returns false
	 * and leaves the state unchanged. With 0 items pageCount is 0, so the first call returns
	 * false.
	 */
	public boolean nextPage() {
		boolean hasNext = pageCount > currentPage + 1;
		if (hasNext) {
			currentPage++;
			startIndex = currentPage * pageSize;
			endIndex = Math.min(startIndex + pageSize, totalSize) - 1;
			currentPageSize = endIndex - startIndex + 1;
		}
		return hasNext;
	}

	public String describe() {
		return "page [" + (currentPage + 1) + "/" + pageCount + "]" //
				+ " - idx: [" + startIndex + "-" + endIndex + "]" //
				+ " - size curr/max/total: [" + currentPageSize + "/" + pageSize + "/" + totalSize + "]";
	}

	@Override
	public String toString() {
		return describe();
	}

	/**
	 * Only valid if current page is defined (>= 0).
	 */
	public byte[] slice(final byte[] buff) {
		byte[] b;
		// With at most one page, the input array is returned as it is, whatever its length.
		// Otherwise currentPageSize bytes are copied from startIndex into a new array.
		if (pageCount <= 1) {
			b = buff;
		} else {
			b = new byte[currentPageSize];
			System.arraycopy(buff, startIndex, b, 0, b.length);
		}
		return b;
	}

}
