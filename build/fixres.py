#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res in place into the syntax Debian's aapt (v1) reads."""
import os, re, sys

res = sys.argv[1]
macros = {}
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2)
inline = 0
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = o = open(p, encoding='utf-8').read()
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
        s = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
        if '/layout' in root:
            s = re.sub(r'"@id/', '"@+id/', s)
        # <aapt:attr name="android:x">body</aapt:attr> -> a file of its own, named on the parent tag
        while '<aapt:attr' in s:
            m = re.search(r'<aapt:attr name="([^"]+)">(.*?)</aapt:attr>', s, flags=re.S)
            inline += 1
            kind = 'animator' if m.group(1).endswith('animation') else 'drawable'
            name = '%s__inline%d' % (f[:-4], inline)
            os.makedirs(os.path.join(res, kind), exist_ok=True)
            body = m.group(2).strip()
            body = re.sub(r'^<([\w.-]+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android" xmlns:aapt="http://schemas.android.com/aapt"', body, count=1)
            open(os.path.join(res, kind, name + '.xml'), 'w', encoding='utf-8').write(body)
            head = s[:m.start()]
            t = head.rfind('<')
            while head[t + 1] in '/!?':
                t = head.rfind('<', 0, t)
            tag_end = head.index('>', t)
            head = head[:tag_end] + ' %s="@%s/%s"' % (m.group(1), kind, name) + head[tag_end:]
            s = head + s[m.end():]
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
