package com.veltelix.common_feature.di.utils

/** Marks a screen whose @Inject fields its host fills before the screen is attached. */
interface Injectable
