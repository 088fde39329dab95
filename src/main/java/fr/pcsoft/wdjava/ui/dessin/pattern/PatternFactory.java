/*
 * Builds and caches pattern objects for fills. getTileShader and getPattern turn their arguments
 * into a long key, search a five-slot ring of weak references that both share, and create and
 * store an object only on a miss. Built-in hatch types become PatternShader tiles, whose bitmaps
 * are painted through drawPattern.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

import fr.pcsoft.wdjava.ui.dessin.graphics.DrawingSurface;
import fr.pcsoft.wdjava.ui.dessin.graphics.LineDrawer;
import fr.pcsoft.wdjava.ui.dessin.graphics.StrokePaint;

import java.lang.ref.WeakReference;

public class PatternFactory {
	static final int TILE_SIZE =8;
	public static final int PATTERN_HORIZONTAL=0;
	public static final int PATTERN_VERTICAL=1;
	public static final int PATTERN_DIAGONAL=2;
	public static final int PATTERN_ANTIDIAGONAL=3;
	public static final int PATTERN_GRID=4;
	public static final int PATTERN_CROSSHATCH=5;
	public static final int PATTERN_CUSTOM=6;
	private static final int CACHE_SIZE=5;
	/**
	 * Entries are weak, so they may be collected once no caller holds them, and a later call can
	 * then build a fresh object.
	 */
	private static WeakReference[] shaderCache =new WeakReference[CACHE_SIZE];
	/**
	 * Slot written by the most recent store.
	 */
	private static int cacheIndex=0;

	/**
	 * On a miss only PATTERN_CUSTOM builds an object, so other uncached types return null.
	 */
	public static final PatternHandle getPattern(int _patternType, int _color, int _width, int _height){
		long keyValue=makeKey(_patternType, _color,_width,_height);
		PatternHandle _handleShader=findCached(keyValue);
		if (null==_handleShader){
			switch (_patternType){
				case PATTERN_CUSTOM:
					_handleShader=new CustomPattern(keyValue,_height,_color,_width);
					break;
			}
			if (_handleShader!=null){
				storeInCache(_handleShader);
			}
		}
		return _handleShader;
	}

	/**
	 * Starts at the newest slot and skips collected entries, so the latest match wins.
	 */
	private static final PatternHandle findCached(long _keyValue) {
		PatternHandle _result=null;
		WeakReference _cache=null;
		for (int i=0;i<CACHE_SIZE;i++){
			_cache=shaderCache[(cacheIndex+i)%CACHE_SIZE];
			if (_cache!=null){
				PatternHandle _ref=(PatternHandle) _cache.get();
				if (_ref!=null){
					if (_ref.getHandle()==_keyValue){
						_result=_ref;
						break;
					}
				}
			}
		}
		return _result;
	}

	/**
	 * When not cached, custom or unknown types yield null.
	 */
	public static final PatternShader getTileShader(int _patternType, int _color){
		PatternShader _shader=null;
		long keyValue=makeKey(_patternType, _color);
		PatternHandle _handleShader=findCached(keyValue);
		if (null==_handleShader){
			switch (_patternType){
				case PATTERN_HORIZONTAL:
				case PATTERN_VERTICAL:
				case PATTERN_DIAGONAL:
				case PATTERN_ANTIDIAGONAL:
				case PATTERN_GRID:
				case PATTERN_CROSSHATCH:
					_handleShader=new PatternShader(keyValue,_patternType,_color);
					break;
				case PATTERN_CUSTOM:
					break;
			}
			if (_handleShader!=null){
				storeInCache(_handleShader);
			}
			_shader=(PatternShader) _handleShader;
		} else{
			_shader=(PatternShader) _handleShader;
		}
		return _shader;
	}

	/**
	 * Lines use TILE_SIZE coordinates: horizontal and vertical ones cross the middle at 4, and the
	 * anti-diagonal runs from (0,7) to (7,0). PATTERN_CUSTOM draws nothing.
	 */
	public static final void drawPattern(DrawingSurface _dSurface, int _type, int _color) {
		LineDrawer _lineDrawer =new LineDrawer(_dSurface,true);
		StrokePaint _strokePaint=new StrokePaint();
		_strokePaint.setColor(_color);
		_strokePaint.setWidth(_lineDrawer.scale(1));
		switch (_type){
			case PATTERN_HORIZONTAL:
				_lineDrawer.drawLine(0,TILE_SIZE/2,TILE_SIZE,TILE_SIZE/2,_strokePaint);
				break;
			case PATTERN_VERTICAL:
				_lineDrawer.drawLine(TILE_SIZE /2,0,TILE_SIZE /2,TILE_SIZE,_strokePaint);
				break;
			case PATTERN_DIAGONAL:
				_lineDrawer.drawLine(0,0,TILE_SIZE,TILE_SIZE,_strokePaint);
				break;
			case PATTERN_ANTIDIAGONAL:
				_lineDrawer.drawLine(0,TILE_SIZE -1,TILE_SIZE -1,0,_strokePaint);
				break;
			case PATTERN_GRID:
				_lineDrawer.drawLine(0,TILE_SIZE/2,TILE_SIZE,TILE_SIZE/2,_strokePaint);
				_lineDrawer.drawLine(TILE_SIZE/2,0,TILE_SIZE/2,TILE_SIZE,_strokePaint);
				break;
			case PATTERN_CROSSHATCH:
				_lineDrawer.drawLine(0,0,TILE_SIZE,TILE_SIZE,_strokePaint);
				_lineDrawer.drawLine(0,TILE_SIZE -1,TILE_SIZE -1,0,_strokePaint);
				break;
			case PATTERN_CUSTOM:
				break;
		}
	}

	private static final void storeInCache(PatternHandle _value) {
		// Moving the index first keeps cacheIndex on the latest entry: from 0, the first store
		// lands in slot 1 and the sixth overwrites it.
		cacheIndex++;
		if (cacheIndex>=CACHE_SIZE){
			cacheIndex =0;
		}
		shaderCache[cacheIndex]=new WeakReference(_value);
	}

	private static final long makeKey(int _patternType, int _color){
		long keyValue=_patternType;
		// The mask keeps a negative color from sign-extending into the type bits: type 2 with
		// color 0xFF000000 gives 0x00000002FF000000.
		keyValue=(keyValue<<32)|(_color&0xFFFFFFFFL);
		return keyValue;
	}

	private static final long makeKey(int _patternType, int _color, int _width,int _height){
		// Type 6, color 0, width 10 and height 20 give 37, 1073, 18251, then 237283.
		long keyValue=1;
		keyValue=keyValue*31+_patternType;
		keyValue=keyValue*29+_color;
		keyValue=keyValue*17+_width;
		keyValue=keyValue*13+_height;
		return keyValue;
	}
}
