/*
 * Reads and writes the accounts table through Room, including a selected flag that survives a full
 * replacement of the rows.
 */
package com.veltelix.lite.parent.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.enums.AccountMode;

import java.util.List;

@Dao
public abstract class AccountDao {

    @Query("SELECT * FROM accounts")
    public abstract List<Account> getAll();

    @Query("SELECT * FROM accounts")
    public abstract LiveData<List<Account>> getAllLive();

    @Query("SELECT * FROM accounts WHERE ref = :ref LIMIT 1")
    public abstract Account getByRef(String ref);

    @Query("SELECT * FROM accounts WHERE mode = :mode")
    public abstract List<Account> getByMode(AccountMode mode);

    /**
     * Only the first selected row is returned; null when no row is selected.
     */
    @Query("SELECT ref FROM accounts WHERE selected = 1 LIMIT 1")
    abstract String getSelectedRef();

    /** Makes the account with the given ref the selected one and clears the others. */
    @Query("UPDATE accounts SET selected = (ref = :ref)")
    public abstract void select(String ref);

    /**
     * Replaces the stored accounts with the given ones in one transaction; the selected account
     * stays selected.
     */
    @Transaction
    public void replaceAll(List<Account> accounts) {
        // Read before deleting, because deleteAll drops the selected flag along with the rows.
        String selectedRef = getSelectedRef();
        deleteAll();
        insertAll(accounts);
        if (selectedRef != null) {
            // Matches by ref on the new rows; if no new row has that ref, select leaves every row
            // unselected.
            select(selectedRef);
        }
    }

    /**
     * The default conflict strategy aborts on a duplicate id; rows with id 0 get a generated one.
     */
    @Insert
    abstract void insertAll(List<Account> accounts);

    @Update
    public abstract void update(Account account);

    @Query("DELETE FROM accounts")
    public abstract void deleteAll();
}
