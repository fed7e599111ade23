/*
 * Holds one row of the accounts table: an account with its contact details, subscription and trial
 * flags, panic state and lock state. Room fills it through the setters and generates its id.
 * AccountDao.select sets the selected flag on rows whose ref matches and clears it on the rest.
 * Two helper methods derive display decisions from the stored mode and trial flags.
 */
package com.veltelix.lite.parent.model.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.model.enums.AccountType;

/**
 * A monitored account (child device) with its subscription, trial and panic state.
 */
@Entity(tableName = "accounts")
public class Account {

    /**
     * Local key generated by Room on insert when it is 0; the DAO queries find and select accounts
     * by ref, not by id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Not unique in the schema; getByRef returns only the first match.
     */
    private String ref;
    private String name;
    /**
     * Stored by enum name through ParentDatabase.EnumConverters, as is mode.
     */
    private AccountType type;
    private AccountMode mode;
    private boolean linked;
    /**
     * Written by AccountDao.select and carried across AccountDao.replaceAll by ref.
     */
    private boolean selected;
    private boolean demo;
    private boolean disabled;
    private String email;
    private String phone;
    private boolean googlePlay;
    private boolean trialUsed;
    private boolean hasSubscription;
    private boolean expired;
    private boolean processing;
    private boolean freemium;
    private long expirationDate;
    private boolean cpEnabled;
    private boolean trialExpired;
    private boolean subscriptionExpired;
    private boolean panicActive;
    private String panicRef;
    private boolean locked;

    @Ignore
    public String panicRef() {
        return panicRef;
    }

    public boolean isHighlighted() {
        // True only in PANIC mode; any other mode, or null, gives false.
        return mode == AccountMode.PANIC;
    }

    public boolean needsSevenDaysBanner() {
        // True only when the trial was used, the trial has expired and there is no subscription; a
        // used, expired trial with an active subscription returns false.
        return trialUsed && trialExpired && !hasSubscription;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getRef() { return ref; }
    public void setRef(String ref) { this.ref = ref; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public AccountType getType() { return type; }
    public void setType(AccountType type) { this.type = type; }
    public AccountMode getMode() { return mode; }
    public void setMode(AccountMode mode) { this.mode = mode; }
    public boolean isLinked() { return linked; }
    public void setLinked(boolean linked) { this.linked = linked; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isDemo() { return demo; }
    public void setDemo(boolean demo) { this.demo = demo; }
    public boolean isDisabled() { return disabled; }
    public void setDisabled(boolean disabled) { this.disabled = disabled; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public boolean isGooglePlay() { return googlePlay; }
    public void setGooglePlay(boolean googlePlay) { this.googlePlay = googlePlay; }
    /**
     * Named with get rather than is; Room accepts either form when matching the field.
     */
    public boolean getTrialUsed() { return trialUsed; }
    public void setTrialUsed(boolean trialUsed) { this.trialUsed = trialUsed; }
    public boolean getHasSubscription() { return hasSubscription; }
    public void setHasSubscription(boolean hasSubscription) { this.hasSubscription = hasSubscription; }
    public boolean isExpired() { return expired; }
    public void setExpired(boolean expired) { this.expired = expired; }
    public boolean isProcessing() { return processing; }
    public void setProcessing(boolean processing) { this.processing = processing; }
    public boolean isFreemium() { return freemium; }
    public void setFreemium(boolean freemium) { this.freemium = freemium; }
    public long getExpirationDate() { return expirationDate; }
    public void setExpirationDate(long expirationDate) { this.expirationDate = expirationDate; }
    public boolean isCpEnabled() { return cpEnabled; }
    public void setCpEnabled(boolean cpEnabled) { this.cpEnabled = cpEnabled; }
    public boolean isTrialExpired() { return trialExpired; }
    public void setTrialExpired(boolean trialExpired) { this.trialExpired = trialExpired; }
    public boolean isSubscriptionExpired() { return subscriptionExpired; }
    public void setSubscriptionExpired(boolean subscriptionExpired) { this.subscriptionExpired = subscriptionExpired; }
    public boolean isPanicActive() { return panicActive; }
    public void setPanicActive(boolean panicActive) { this.panicActive = panicActive; }
    public String getPanicRef() { return panicRef; }
    public void setPanicRef(String panicRef) { this.panicRef = panicRef; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
}
