/*
 * Inherits all PointsHandler behaviour unchanged; final blocks further subclassing.
 */
package fr.pcsoft.wdjava.ui.shape.path;

final class FinalPointsHandler extends PointsHandler
{
}
