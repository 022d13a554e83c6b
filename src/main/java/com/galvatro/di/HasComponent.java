package com.galvatro.di;

/**
 * Interface representing a contract for clients that contains a component for dependency injection.
 */
public interface HasComponent<C> {
    /**
     * Get the components for create dependency injection.
     * @return The component.
     */
    C getComponent();
}
