package com.veltelix.lite.parent.ui.accounts

import com.veltelix.lite.parent.model.entity.Account

/** One row of the accounts list: the account and its unseen changes, null when unknown. */
data class AccountListItem(val account: Account, val changesCount: Int?)
