/*
 * Orders Chunk objects by the chunk index in their ChunkInfo through DictionaryUtils.compareInts;
 * ChunkedMessage uses it to sort pieces before they are joined.
 */
package app.admin;

import java.util.Comparator;

import com.syvaren.dictionary.util.DictionaryUtils;

final class ChunkIndexComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        Chunk first = (Chunk) o1;
        Chunk second = (Chunk) o2;

        int one = first.getInfo().getChunkIndex();
        int two = second.getInfo().getChunkIndex();
        return DictionaryUtils.compareInts(one, two);
    }
}
