/*
 * Static data client whose constructor hands the server to DictionaryUtils.requireNonNull.
 * Creating it also loads StaticDataBase, which builds a StaticDataCache.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

public final class StaticDataClient extends StaticDataBase {

	public StaticDataClient(final StaticDataServerIF server) {
		DictionaryUtils.requireNonNull(server);
	}
}
