package chain;

import java.util.ArrayList;
import java.util.List;

import app.syvanex.HashedStamp;

/**
 * The winners' chain: a list of blocks that starts with a first block (index 0, previous hash
 * "0"). Each later block carries the previous block's hash.
 */
public final class BlockchainStore {

    public final List<HashedStamp> blocks;

    public BlockchainStore(final int capacity) {
        this.blocks = new ArrayList<>(capacity);
        this.blocks.add(new HashedStamp(0, "0", "Genesis Block"));
    }

    // Every block after the first must still have the hash it recomputes and point at the hash
    // of the block before it
    public final boolean isValid() {
        for (int i = 1; i < this.blocks.size(); i++) {
            final HashedStamp block = this.blocks.get(i);
            if (!block.hash.equals(block.computeHash()) || !block.previousHash.equals(this.blocks.get(i - 1).hash)) {
                return false;
            }
        }
        return true;
    }
}
