package com.dalsavik.driver.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Utilidades para vistas
 *
 */
public class UtilsForView {
    // Constructor
    private UtilsForView() {
    }

    /**
     * Generar la animación de Expansión de la vista.
     *
     * @param view
     * @return
     */
    public static Animation expand(final ViewGroup view) {

        // Medir la vista
        view.measure(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        // Altura de la vista
        final int targetHeight =
                view.getMeasuredHeight();

        // Ejecutar la transformación inicialmente
        view.getLayoutParams().height =
                0;

        // Mostrar el contenido
        view.setVisibility(
                View.VISIBLE
        );

        // Animación para expandir la vista
        Animation animation =
                new Animation() {

                    // The height grows linearly. For example, with a target of 200 px it is 50 px
                    // at a quarter of the way, and at the end it switches to WRAP_CONTENT so later
                    // content changes resize the view.
                    @Override
                    protected void applyTransformation(
                            float interpolatedTime,
                            Transformation t
                    ) {

                        // Al finalizar se coloca el bloque en modo wrap_content por si se cambia el tamaño interno se ajuste a una correcta.
                        if (interpolatedTime == 1) {

                            // Definir alto
                            view.getLayoutParams().height =
                                    LinearLayout.LayoutParams.WRAP_CONTENT;

                        } else {

                            // Definir alto
                            view.getLayoutParams().height =
                                    (int) (targetHeight *
                                            interpolatedTime);

                        }

                        // Notificar cambios de layout
                        view.requestLayout();

                    }

                    @Override
                    public boolean willChangeBounds() {

                        // true tells the parent that the bounds change during the animation, so
                        // the layout is redone on every frame.
                        return true;

                    }

                };

        // Tiempo de duración de la anmiación
        animation.setDuration(300);

        // The view is already VISIBLE with a height of 0 before the animation starts, so it does
        // not flash at full size.
        return animation;

    }

    /**
     * Generar la animación de Contracción de la vista.
     *
     * @param view
     * @return
     */
    public static Animation collapse(final ViewGroup view) {

        // Altura de la vista
        final int initialHeight =
                view.getMeasuredHeight();

        // Animación para contraer la vista
        Animation animation =
                new Animation() {

                    // The height shrinks linearly. For example, from 200 px it is 150 px at a
                    // quarter of the way, and at the end the view is set to GONE without changing
                    // the height.
                    @Override
                    protected void applyTransformation(
                            float interpolatedTime,
                            Transformation t
                    ) {

                        // Al finalizar se ocuta la vista
                        if (interpolatedTime == 1) {

                            // Ocultar vista
                            view.setVisibility(
                                    View.GONE
                            );

                        } else {

                            // Obtener parametros de layout
                            ViewGroup.LayoutParams params =
                                    view.getLayoutParams();

                            // Reducir el alto progresivamente
                            params.height =
                                    initialHeight - (int) (initialHeight *
                                            interpolatedTime);

                            // The layout is requested on every frame so the parent follows the
                            // shrinking height.
                            view.requestLayout();

                        }

                    }

                    @Override
                    public boolean willChangeBounds() {

                        return true;

                    }

                };

        // Tiempo de duración de la anmiación
        animation.setDuration(300);

        return animation;

    }

}
