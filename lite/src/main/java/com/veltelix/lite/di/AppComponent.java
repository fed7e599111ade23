/*
 * Singleton-scoped Dagger component, built from AppModule, that serves both component interfaces.
 */
package com.veltelix.lite.di;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent extends CommonComponent, ParentComponent {
}
